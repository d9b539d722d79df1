/*
 * Declares the one method that injects dependencies into a ValentineDayVipActivity.
 */
package com.valrorel.mxy.ui.activity.vip;

public interface ValentineDayVipActivity_GeneratedInjector {
  void injectValentineDayVipActivity(ValentineDayVipActivity valentineDayVipActivity);
}
