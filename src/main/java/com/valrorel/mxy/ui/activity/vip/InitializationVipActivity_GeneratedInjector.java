/*
 * Declares the one method that injects dependencies into an InitializationVipActivity.
 */
package com.valrorel.mxy.ui.activity.vip;

public interface InitializationVipActivity_GeneratedInjector {
  void injectInitializationVipActivity(InitializationVipActivity initializationVipActivity);
}
