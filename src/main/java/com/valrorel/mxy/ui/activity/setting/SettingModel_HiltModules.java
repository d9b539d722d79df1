/*
 * Registers SettingModel in two Dagger maps under the same lazy class key. BindsModule maps it to
 * the ViewModel type, and KeyModule puts a boolean under that key. Private constructors mean
 * nothing instantiates these classes.
 */
package com.valrorel.mxy.ui.activity.setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SettingModel_HiltModules {
  private SettingModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SettingModel.class)
    public abstract ViewModel binds(SettingModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SettingModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
