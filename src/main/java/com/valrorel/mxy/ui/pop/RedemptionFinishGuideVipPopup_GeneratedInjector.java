/*
 * Declares one method that takes a RedemptionFinishGuideVipPopup instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface RedemptionFinishGuideVipPopup_GeneratedInjector {
  void injectRedemptionFinishGuideVipPopup(RedemptionFinishGuideVipPopup redemptionFinishGuideVipPopup);
}
