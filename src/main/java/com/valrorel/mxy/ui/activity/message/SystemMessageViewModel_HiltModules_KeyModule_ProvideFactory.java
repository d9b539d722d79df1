/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean>. Because it takes no dependencies,
 * create() always returns one shared instance from a holder class.
 */
package com.valrorel.mxy.ui.activity.message;

import dagger.internal.Factory;

public final class SystemMessageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SystemMessageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SystemMessageViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes INSTANCE lazily and thread-safely, the first time create() touches this
   * holder.
   */
  private static final class InstanceHolder {
    private static final SystemMessageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SystemMessageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
