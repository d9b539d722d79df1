/*
 * Declares one method that takes a SharePopup instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface SharePopup_GeneratedInjector {
  void injectSharePopup(SharePopup sharePopup);
}
