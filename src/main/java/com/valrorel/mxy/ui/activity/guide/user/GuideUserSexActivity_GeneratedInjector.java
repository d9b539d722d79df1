/*
 * Declares one method through which Dagger fills a GuideUserSexActivity's injected fields.
 */
package com.valrorel.mxy.ui.activity.guide.user;

public interface GuideUserSexActivity_GeneratedInjector {
  void injectGuideUserSexActivity(GuideUserSexActivity guideUserSexActivity);
}
