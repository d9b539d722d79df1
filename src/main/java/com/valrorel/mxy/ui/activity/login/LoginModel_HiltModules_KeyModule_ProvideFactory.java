/*
 * Wraps KeyModule.provide() as a Factory<Boolean>; get() boxes its true result, and create()
 * returns one shared instance because the factory keeps no state.
 */
package com.valrorel.mxy.ui.activity.login;

import dagger.internal.Factory;

public final class LoginModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoginModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoginModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds the instance only on the first create().
   */
  private static final class InstanceHolder {
    private static final LoginModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginModel_HiltModules_KeyModule_ProvideFactory();
  }
}
