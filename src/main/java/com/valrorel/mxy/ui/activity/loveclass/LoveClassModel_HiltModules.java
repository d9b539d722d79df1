/*
 * Registers LoveClassModel in two Dagger maps keyed by its class: BindsModule maps that key to the
 * model as a ViewModel, and KeyModule maps it to a boolean flag.
 */
package com.valrorel.mxy.ui.activity.loveclass;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoveClassModel_HiltModules {
  private LoveClassModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Both entries carry the same LoveClassModel class key, which ties the flag in KeyModule to
     * this binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LoveClassModel.class)
    public abstract ViewModel binds(LoveClassModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LoveClassModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
