package com.valrorel.mxy.ui.activity.exclusivelabel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExclusiveLabelViewModel_HiltModules {
  private ExclusiveLabelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds ExclusiveLabelViewModel into the ViewModel map under its class key. KeyModule marks
     * that same key as present with true.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ExclusiveLabelViewModel.class)
    public abstract ViewModel binds(ExclusiveLabelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExclusiveLabelViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
