/*
 * Declares the one method that injects dependencies into a CommonPayActivity.
 */
package com.valrorel.mxy.ui.activity.vip;

public interface CommonPayActivity_GeneratedInjector {
  void injectCommonPayActivity(CommonPayActivity commonPayActivity);
}
