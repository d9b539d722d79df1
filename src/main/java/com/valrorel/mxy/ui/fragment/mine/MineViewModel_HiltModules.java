/*
 * Places MineViewModel into two Dagger map multibindings under its class key: KeyModule puts a
 * true marker there, and BindsModule maps the same key to the view model as a ViewModel.
 */
package com.valrorel.mxy.ui.fragment.mine;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MineViewModel_HiltModules {
  /**
   * Private constructors here and in both nested modules stop these classes from being
   * instantiated.
   */
  private MineViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MineViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MineViewModel.class)
    public abstract ViewModel binds(MineViewModel vm);
  }
}
