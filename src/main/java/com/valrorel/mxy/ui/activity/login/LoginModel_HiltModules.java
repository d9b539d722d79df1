/*
 * Holds two Dagger modules for LoginModel: BindsModule adds it to the map of ViewModel bindings
 * under its class key, and KeyModule places a true entry under the same key in a separate boolean
 * map.
 */
package com.valrorel.mxy.ui.activity.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoginModel_HiltModules {
  private LoginModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LoginModel.class)
    public abstract ViewModel binds(LoginModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LoginModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
