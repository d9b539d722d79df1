/*
 * Declares one method that takes a PopupNotifyClose instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface PopupNotifyClose_GeneratedInjector {
  void injectPopupNotifyClose(PopupNotifyClose popupNotifyClose);
}
