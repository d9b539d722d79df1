/*
 * Puts VoiceTransformViewModel into two class-keyed multibinding maps. BindsModule binds it as a
 * ViewModel through an abstract method with no body, and KeyModule adds the boolean true under the
 * same lazily resolved key.
 */
package com.valrorel.mxy.ui.activity.voice.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VoiceTransformViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
    /**
     * The constructor is private, so the module cannot be instantiated.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VoiceTransformViewModel.class)
    public abstract ViewModel binds(VoiceTransformViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VoiceTransformViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  private VoiceTransformViewModel_HiltModules() {
  }
}
