/*
 * Declares one method that takes a RedemptionPopup instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface RedemptionPopup_GeneratedInjector {
  void injectRedemptionPopup(RedemptionPopup redemptionPopup);
}
