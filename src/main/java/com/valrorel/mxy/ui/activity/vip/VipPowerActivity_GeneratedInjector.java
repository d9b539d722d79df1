/*
 * Declares the one method that injects dependencies into a VipPowerActivity.
 */
package com.valrorel.mxy.ui.activity.vip;

public interface VipPowerActivity_GeneratedInjector {
  void injectVipPowerActivity(VipPowerActivity vipPowerActivity);
}
