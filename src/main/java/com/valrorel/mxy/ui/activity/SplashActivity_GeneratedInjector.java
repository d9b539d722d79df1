package com.valrorel.mxy.ui.activity;

public interface SplashActivity_GeneratedInjector {
  /**
   * Fills the injected fields of the given activity before they are read.
   */
  void injectSplashActivity(SplashActivity splashActivity);
}
