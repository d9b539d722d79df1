/*
 * Exposes MineViewModel_HiltModules.KeyModule.provide as a Dagger factory of Boolean, so get
 * always returns true; create returns a single shared factory.
 */
package com.valrorel.mxy.ui.fragment.mine;

import dagger.internal.Factory;

public final class MineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MineViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Loaded only on the first create call, this holder builds the instance once through class
     * initialization.
     */
    private static final MineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
