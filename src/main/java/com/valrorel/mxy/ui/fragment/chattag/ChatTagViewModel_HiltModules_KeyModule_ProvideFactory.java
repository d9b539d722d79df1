/*
 * Wraps KeyModule.provide as a Dagger factory of Boolean, so get always yields true; create hands
 * back one shared factory rather than a new one.
 */
package com.valrorel.mxy.ui.fragment.chattag;

import dagger.internal.Factory;

public final class ChatTagViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatTagViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatTagViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is only loaded when create first touches it, and class initialization
     * builds this single instance once.
     */
    private static final ChatTagViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatTagViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
