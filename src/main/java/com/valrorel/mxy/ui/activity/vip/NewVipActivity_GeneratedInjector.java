/*
 * Declares the one method that injects dependencies into a NewVipActivity.
 */
package com.valrorel.mxy.ui.activity.vip;

public interface NewVipActivity_GeneratedInjector {
  void injectNewVipActivity(NewVipActivity newVipActivity);
}
