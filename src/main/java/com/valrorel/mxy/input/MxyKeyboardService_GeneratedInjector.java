package com.valrorel.mxy.input;

public interface MxyKeyboardService_GeneratedInjector {
  /**
   * Fills the injected fields of the given service before they are read.
   */
  void injectMxyKeyboardService(MxyKeyboardService mxyKeyboardService);
}
