/*
 * Declares one method that injects dependencies into a given MainActivity.
 */
package com.valrorel.mxy.ui.activity.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
