package com.valrorel.mxy;

public interface AppApplication_GeneratedInjector {
  /**
   * Called once by Hilt_AppApplication.onCreate. AppApplication has no injected fields, so the
   * component's implementation does nothing.
   */
  void injectAppApplication(AppApplication appApplication);
}
