/*
 * Declares one method that takes a PopupUpdate instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface PopupUpdate_GeneratedInjector {
  void injectPopupUpdate(PopupUpdate popupUpdate);
}
