/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>. It needs no inputs, so create()
 * returns one shared instance kept in a holder class.
 */
package com.valrorel.mxy.ui.activity.loveclass;

import dagger.internal.Factory;

public final class LoveClassModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoveClassModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoveClassModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE, thread-safely, the first time create() touches this
   * class.
   */
  private static final class InstanceHolder {
    private static final LoveClassModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoveClassModel_HiltModules_KeyModule_ProvideFactory();
  }
}
