/*
 * Declares one method that takes a PaySuccessPopup instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface PaySuccessPopup_GeneratedInjector {
  void injectPaySuccessPopup(PaySuccessPopup paySuccessPopup);
}
