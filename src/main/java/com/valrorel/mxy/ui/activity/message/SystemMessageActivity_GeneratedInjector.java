/*
 * Declares one method that injects dependencies into a given SystemMessageActivity.
 */
package com.valrorel.mxy.ui.activity.message;

public interface SystemMessageActivity_GeneratedInjector {
  void injectSystemMessageActivity(SystemMessageActivity systemMessageActivity);
}
