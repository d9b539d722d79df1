package com.valrorel.mxy.ui.activity.chatpopularity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatPopularityViewModel_HiltModules {
  private ChatPopularityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds ChatPopularityViewModel into the ViewModel map under its class key. KeyModule marks
     * that same key as present with true.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ChatPopularityViewModel.class)
    public abstract ViewModel binds(ChatPopularityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChatPopularityViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
