/*
 * Takes a KeyBoardBaseSettingActivity so its injected members can be filled in.
 */
package com.valrorel.mxy.ui.activity.setting;

public interface KeyBoardBaseSettingActivity_GeneratedInjector {
  void injectKeyBoardBaseSettingActivity(KeyBoardBaseSettingActivity keyBoardBaseSettingActivity);
}
