/*
 * Takes a SetSkinActivity so its injected members can be filled in.
 */
package com.valrorel.mxy.ui.activity.setting;

public interface SetSkinActivity_GeneratedInjector {
  void injectSetSkinActivity(SetSkinActivity setSkinActivity);
}
