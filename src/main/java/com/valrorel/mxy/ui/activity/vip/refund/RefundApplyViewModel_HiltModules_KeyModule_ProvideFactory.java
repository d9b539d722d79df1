/*
 * Dagger factory wrapping KeyModule.provide(). It has no fields, so one shared instance serves
 * every create() call, and get() boxes the constant true.
 */
package com.valrorel.mxy.ui.activity.vip.refund;

import dagger.internal.Factory;

public final class RefundApplyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RefundApplyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RefundApplyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is created when create() first touches this class, and JVM class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final RefundApplyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RefundApplyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
