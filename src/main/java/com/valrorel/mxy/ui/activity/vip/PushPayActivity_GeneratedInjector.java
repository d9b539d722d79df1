/*
 * Declares the one method that injects dependencies into a PushPayActivity.
 */
package com.valrorel.mxy.ui.activity.vip;

public interface PushPayActivity_GeneratedInjector {
  void injectPushPayActivity(PushPayActivity pushPayActivity);
}
