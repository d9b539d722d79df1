/*
 * Enters SystemMessageViewModel into two Dagger maps under its class key: BindsModule maps that
 * key to the instance typed as ViewModel, and KeyModule maps the same key to the value true.
 */
package com.valrorel.mxy.ui.activity.message;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SystemMessageViewModel_HiltModules {
  private SystemMessageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Both modules must use the same SystemMessageViewModel key so that the flag and the binding
     * match.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SystemMessageViewModel.class)
    public abstract ViewModel binds(SystemMessageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SystemMessageViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
