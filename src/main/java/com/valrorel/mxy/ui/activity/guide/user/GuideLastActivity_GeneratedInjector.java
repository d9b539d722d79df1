/*
 * Declares one method through which Dagger fills a GuideLastActivity's injected fields.
 */
package com.valrorel.mxy.ui.activity.guide.user;

public interface GuideLastActivity_GeneratedInjector {
  void injectGuideLastActivity(GuideLastActivity guideLastActivity);
}
