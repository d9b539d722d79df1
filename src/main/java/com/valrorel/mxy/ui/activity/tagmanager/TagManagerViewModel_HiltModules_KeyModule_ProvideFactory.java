/*
 * Wraps KeyModule.provide in a Factory of Boolean that boxes the result in get. create hands out
 * one shared instance, which is safe to share because the factory holds no fields.
 */
package com.valrorel.mxy.ui.activity.tagmanager;

import dagger.internal.Factory;

public final class TagManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TagManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TagManagerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built on first access through create, when the JVM loads this holder class; class
   * initialization keeps that single and thread-safe.
   */
  private static final class InstanceHolder {
    private static final TagManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TagManagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
