/*
 * Declares one method that takes a StartGuideVipPopup instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface StartGuideVipPopup_GeneratedInjector {
  void injectStartGuideVipPopup(StartGuideVipPopup startGuideVipPopup);
}
