/*
 * Declares one method that takes a RedemptionMainPopup instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface RedemptionMainPopup_GeneratedInjector {
  void injectRedemptionMainPopup(RedemptionMainPopup redemptionMainPopup);
}
