/*
 * Declares the single method that injects dependencies into a ChatTagFragment.
 */
package com.valrorel.mxy.ui.fragment.chattag;

public interface ChatTagFragment_GeneratedInjector {
  void injectChatTagFragment(ChatTagFragment chatTagFragment);
}
