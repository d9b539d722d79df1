/*
 * Adds WebH5ViewModel to two maps keyed by its class through LazyClassKey. BindsModule maps it to
 * the ViewModel type, and KeyModule maps the same key to true.
 */
package com.valrorel.mxy.ui.activity.webview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WebH5ViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WebH5ViewModel.class)
    public abstract ViewModel binds(WebH5ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WebH5ViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  /**
   * The constructor is private, so the outer class only groups the two modules.
   */
  private WebH5ViewModel_HiltModules() {
  }
}
