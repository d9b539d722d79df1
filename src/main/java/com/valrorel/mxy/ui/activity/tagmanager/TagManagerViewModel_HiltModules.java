/*
 * Adds TagManagerViewModel under one lazy class key to two Dagger multibinding maps. BindsModule
 * maps the key to the model as a ViewModel, and KeyModule maps the key to true. Neither class can
 * be instantiated.
 */
package com.valrorel.mxy.ui.activity.tagmanager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TagManagerViewModel_HiltModules {
  private TagManagerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method only declares the binding; Dagger builds the TagManagerViewModel through
     * its own factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TagManagerViewModel.class)
    public abstract ViewModel binds(TagManagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TagManagerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
