/*
 * Declares one method that takes a PopupLogin instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface PopupLogin_GeneratedInjector {
  void injectPopupLogin(PopupLogin popupLogin);
}
