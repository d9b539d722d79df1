/*
 * Declares one method that takes a CancelUserPopup instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface CancelUserPopup_GeneratedInjector {
  void injectCancelUserPopup(CancelUserPopup cancelUserPopup);
}
