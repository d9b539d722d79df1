/*
 * Declares one method that takes a PopupCollectTag instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface PopupCollectTag_GeneratedInjector {
  void injectPopupCollectTag(PopupCollectTag popupCollectTag);
}
