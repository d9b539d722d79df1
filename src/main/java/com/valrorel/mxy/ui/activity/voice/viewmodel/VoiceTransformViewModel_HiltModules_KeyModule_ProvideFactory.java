/*
 * Wraps VoiceTransformViewModel_HiltModules.KeyModule.provide in a Factory<Boolean>. create always
 * returns the same instance from InstanceHolder, and get returns true as a Boolean.
 */
package com.valrorel.mxy.ui.activity.voice.viewmodel;

import dagger.internal.Factory;

public final class VoiceTransformViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing turns the primitive true into Boolean.TRUE.
    return provide();
  }

  public static VoiceTransformViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VoiceTransformViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final VoiceTransformViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VoiceTransformViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
