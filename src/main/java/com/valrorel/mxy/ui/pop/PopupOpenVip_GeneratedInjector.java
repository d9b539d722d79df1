/*
 * Declares one method that takes a PopupOpenVip instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface PopupOpenVip_GeneratedInjector {
  void injectPopupOpenVip(PopupOpenVip popupOpenVip);
}
