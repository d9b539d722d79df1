/*
 * Registers ChatTagViewModel in two Dagger map multibindings under the same class key: KeyModule
 * adds a true marker entry, and BindsModule maps that key to the view model itself as a ViewModel.
 */
package com.valrorel.mxy.ui.fragment.chattag;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatTagViewModel_HiltModules {
  /**
   * The private constructors here and below keep these holder classes from being instantiated.
   */
  private ChatTagViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChatTagViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChatTagViewModel.class)
    public abstract ViewModel binds(ChatTagViewModel vm);
  }
}
