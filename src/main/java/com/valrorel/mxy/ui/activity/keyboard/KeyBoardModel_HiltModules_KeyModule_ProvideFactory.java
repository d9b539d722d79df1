/*
 * Wraps KeyModule.provide() as a Factory<Boolean>; get() boxes its true result, and create()
 * returns one shared instance, since the factory has no fields.
 */
package com.valrorel.mxy.ui.activity.keyboard;

import dagger.internal.Factory;

public final class KeyBoardModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KeyBoardModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KeyBoardModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds the shared instance only when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final KeyBoardModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KeyBoardModel_HiltModules_KeyModule_ProvideFactory();
  }
}
