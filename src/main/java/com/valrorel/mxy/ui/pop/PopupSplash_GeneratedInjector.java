/*
 * Declares one method that takes a PopupSplash instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface PopupSplash_GeneratedInjector {
  void injectPopupSplash(PopupSplash popupSplash);
}
