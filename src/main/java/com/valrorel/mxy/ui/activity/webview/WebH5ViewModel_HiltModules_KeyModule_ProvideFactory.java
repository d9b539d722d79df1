/*
 * Adapts WebH5ViewModel_HiltModules.KeyModule.provide to a Factory<Boolean>. Every create call
 * returns one shared instance, and every get returns true.
 */
package com.valrorel.mxy.ui.activity.webview;

import dagger.internal.Factory;

public final class WebH5ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WebH5ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WebH5ViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on the first call to create and keeps the single shared factory.
   */
  private static final class InstanceHolder {
    private static final WebH5ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebH5ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
