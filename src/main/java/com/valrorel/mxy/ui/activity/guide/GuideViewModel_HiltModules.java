/*
 * Holds two Dagger modules for GuideViewModel: BindsModule adds it to a map of ViewModel bindings
 * keyed by its class, and KeyModule adds a true entry under the same key to a separate boolean
 * map.
 */
package com.valrorel.mxy.ui.activity.guide;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GuideViewModel_HiltModules {
  private GuideViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GuideViewModel.class)
    public abstract ViewModel binds(GuideViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GuideViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
