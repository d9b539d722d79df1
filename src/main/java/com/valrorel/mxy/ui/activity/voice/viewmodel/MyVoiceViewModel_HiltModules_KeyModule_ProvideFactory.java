/*
 * Exposes KeyModule.provide as a Factory<Boolean>. create returns one shared instance held in a
 * nested holder class, and get boxes the true that provide returns.
 */
package com.valrorel.mxy.ui.activity.voice.viewmodel;

import dagger.internal.Factory;

public final class MyVoiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyVoiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyVoiceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on the first call to create, so INSTANCE is built only once.
   */
  private static final class InstanceHolder {
    private static final MyVoiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyVoiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
