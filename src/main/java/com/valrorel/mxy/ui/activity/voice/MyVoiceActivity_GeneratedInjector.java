/*
 * Declares the one method that injects dependencies into a MyVoiceActivity.
 */
package com.valrorel.mxy.ui.activity.voice;

public interface MyVoiceActivity_GeneratedInjector {
  void injectMyVoiceActivity(MyVoiceActivity myVoiceActivity);
}
