/*
 * Takes an AboutUsActivity so its injected members can be filled in.
 */
package com.valrorel.mxy.ui.activity.setting;

public interface AboutUsActivity_GeneratedInjector {
  void injectAboutUsActivity(AboutUsActivity aboutUsActivity);
}
