/*
 * Declares the single method that injects dependencies into a ChatTagChildrenFragment.
 */
package com.valrorel.mxy.ui.fragment.chattag;

public interface ChatTagChildrenFragment_GeneratedInjector {
  void injectChatTagChildrenFragment(ChatTagChildrenFragment chatTagChildrenFragment);
}
