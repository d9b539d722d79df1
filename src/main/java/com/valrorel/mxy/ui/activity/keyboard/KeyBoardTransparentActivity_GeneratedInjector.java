/*
 * Declares one method through which Dagger fills a KeyBoardTransparentActivity's injected fields.
 */
package com.valrorel.mxy.ui.activity.keyboard;

public interface KeyBoardTransparentActivity_GeneratedInjector {
  void injectKeyBoardTransparentActivity(
      KeyBoardTransparentActivity keyBoardTransparentActivity);
}
