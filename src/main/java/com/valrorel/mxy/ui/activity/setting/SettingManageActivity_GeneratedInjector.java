/*
 * Takes a SettingManageActivity so its injected members can be filled in.
 */
package com.valrorel.mxy.ui.activity.setting;

public interface SettingManageActivity_GeneratedInjector {
  void injectSettingManageActivity(SettingManageActivity settingManageActivity);
}
