/*
 * Declares one method that takes a LoginOutPopup instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface LoginOutPopup_GeneratedInjector {
  void injectLoginOutPopup(LoginOutPopup loginOutPopup);
}
