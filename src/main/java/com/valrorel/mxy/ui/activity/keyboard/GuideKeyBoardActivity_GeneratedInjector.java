/*
 * Declares one method through which Dagger fills a GuideKeyBoardActivity's injected fields.
 */
package com.valrorel.mxy.ui.activity.keyboard;

public interface GuideKeyBoardActivity_GeneratedInjector {
  void injectGuideKeyBoardActivity(GuideKeyBoardActivity guideKeyBoardActivity);
}
