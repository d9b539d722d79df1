/*
 * Holds two Dagger modules for KeyBoardModel: BindsModule adds it to the map of ViewModel bindings
 * under its class key, and KeyModule puts a true entry under that same key into a separate boolean
 * map.
 */
package com.valrorel.mxy.ui.activity.keyboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KeyBoardModel_HiltModules {
  private KeyBoardModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KeyBoardModel.class)
    public abstract ViewModel binds(KeyBoardModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KeyBoardModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
