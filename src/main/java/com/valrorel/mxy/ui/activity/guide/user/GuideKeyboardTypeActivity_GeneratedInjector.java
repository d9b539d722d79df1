/*
 * Declares one method through which Dagger fills a GuideKeyboardTypeActivity's injected fields.
 */
package com.valrorel.mxy.ui.activity.guide.user;

public interface GuideKeyboardTypeActivity_GeneratedInjector {
  void injectGuideKeyboardTypeActivity(
      GuideKeyboardTypeActivity guideKeyboardTypeActivity);
}
