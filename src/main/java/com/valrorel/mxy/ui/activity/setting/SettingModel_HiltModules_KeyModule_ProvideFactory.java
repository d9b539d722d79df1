/*
 * Exposes KeyModule.provide as a Factory of Boolean, with get boxing the result. Only one instance
 * exists, held by InstanceHolder and returned by create.
 */
package com.valrorel.mxy.ui.activity.setting;

import dagger.internal.Factory;

public final class SettingModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this nested class on first use of create, which builds INSTANCE lazily and
   * thread-safely without locks.
   */
  private static final class InstanceHolder {
    private static final SettingModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingModel_HiltModules_KeyModule_ProvideFactory();
  }
}
