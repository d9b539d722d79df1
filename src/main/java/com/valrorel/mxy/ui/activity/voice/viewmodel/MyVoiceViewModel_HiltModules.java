/*
 * Registers MyVoiceViewModel in two maps keyed by its class through LazyClassKey. BindsModule
 * exposes it as a ViewModel, and KeyModule puts a true value under the same key.
 */
package com.valrorel.mxy.ui.activity.voice.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyVoiceViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyVoiceViewModel.class)
    public abstract ViewModel binds(MyVoiceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyVoiceViewModel.class)
    public static boolean provide() {
      // The constant true is the only value this map entry can take.
      return true;
    }
  }

  private MyVoiceViewModel_HiltModules() {
  }
}
