/*
 * Declares one method that takes a GuideFinishPopup instance as its argument.
 */
package com.valrorel.mxy.ui.pop;

public interface GuideFinishPopup_GeneratedInjector {
  void injectGuideFinishPopup(GuideFinishPopup guideFinishPopup);
}
