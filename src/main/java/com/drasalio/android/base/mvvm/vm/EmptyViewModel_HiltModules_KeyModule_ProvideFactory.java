/*
 * Adapts KeyModule's provide into a Dagger Factory of Boolean. get and the static provide both
 * delegate to it and yield true. create returns one instance built when its holder class first
 * loads.
 */
package com.drasalio.android.base.mvvm.vm;

import dagger.internal.Factory;

public final class EmptyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EmptyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EmptyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final EmptyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmptyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
