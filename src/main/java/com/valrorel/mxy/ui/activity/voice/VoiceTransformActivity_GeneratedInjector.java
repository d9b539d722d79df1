/*
 * Declares the one method that injects dependencies into a VoiceTransformActivity.
 */
package com.valrorel.mxy.ui.activity.voice;

public interface VoiceTransformActivity_GeneratedInjector {
  void injectVoiceTransformActivity(VoiceTransformActivity voiceTransformActivity);
}
