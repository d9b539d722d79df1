/*
 * Groups the two Dagger modules that add RefundApplyViewModel to Hilt's view-model maps, with each
 * entry keyed by the RefundApplyViewModel class.
 */
package com.valrorel.mxy.ui.activity.vip.refund;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RefundApplyViewModel_HiltModules {
  private RefundApplyViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RefundApplyViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the class key to the injectable RefundApplyViewModel, exposed as a plain ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RefundApplyViewModel.class)
    public abstract ViewModel binds(RefundApplyViewModel vm);
  }
}
