/*
 * Declares one method that takes a PopupSplash_2 instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface PopupSplash_2_GeneratedInjector {
  void injectPopupSplash_2(PopupSplash_2 popupSplash_2);
}
