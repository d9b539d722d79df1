/*
 * Declares one method that injects dependencies into a given LoveClassDetailActivity.
 */
package com.valrorel.mxy.ui.activity.loveclass;

public interface LoveClassDetailActivity_GeneratedInjector {
  void injectLoveClassDetailActivity(LoveClassDetailActivity loveClassDetailActivity);
}
