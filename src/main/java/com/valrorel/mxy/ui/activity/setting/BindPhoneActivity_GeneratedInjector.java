/*
 * Takes a BindPhoneActivity so its injected members can be filled in.
 */
package com.valrorel.mxy.ui.activity.setting;

public interface BindPhoneActivity_GeneratedInjector {
  void injectBindPhoneActivity(BindPhoneActivity bindPhoneActivity);
}
