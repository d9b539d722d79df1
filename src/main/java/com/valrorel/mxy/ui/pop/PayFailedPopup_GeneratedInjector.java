/*
 * Declares one method that takes a PayFailedPopup instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface PayFailedPopup_GeneratedInjector {
  void injectPayFailedPopup(PayFailedPopup payFailedPopup);
}
