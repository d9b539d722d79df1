/*
 * Declares one method through which Dagger fills a KeyBoardExperienceActivity's injected fields.
 */
package com.valrorel.mxy.ui.activity.keyboard;

public interface KeyBoardExperienceActivity_GeneratedInjector {
  void injectKeyBoardExperienceActivity(
      KeyBoardExperienceActivity keyBoardExperienceActivity);
}
