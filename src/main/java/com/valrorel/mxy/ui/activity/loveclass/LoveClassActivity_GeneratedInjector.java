/*
 * Declares one method that injects dependencies into a given LoveClassActivity.
 */
package com.valrorel.mxy.ui.activity.loveclass;

public interface LoveClassActivity_GeneratedInjector {
  void injectLoveClassActivity(LoveClassActivity loveClassActivity);
}
