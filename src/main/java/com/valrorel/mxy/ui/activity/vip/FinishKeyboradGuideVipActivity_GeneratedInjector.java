/*
 * Declares the one method that injects dependencies into a FinishKeyboradGuideVipActivity.
 */
package com.valrorel.mxy.ui.activity.vip;

public interface FinishKeyboradGuideVipActivity_GeneratedInjector {
  void injectFinishKeyboradGuideVipActivity(
      FinishKeyboradGuideVipActivity finishKeyboradGuideVipActivity);
}
