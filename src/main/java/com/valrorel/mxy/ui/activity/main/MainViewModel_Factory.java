/*
 * Supplies MainViewModel objects to Dagger: get() asks the stored provider for a MainRepository
 * and passes it to newInstance, which calls the constructor.
 */
package com.valrorel.mxy.ui.activity.main;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<MainRepository> mRepositoryProvider;

  public MainViewModel_Factory(Provider<MainRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Each call builds a new view model, and whether the repository is shared comes from the
    // provider's scoping.
    return newInstance(mRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<MainRepository> mRepositoryProvider) {
    return new MainViewModel_Factory(mRepositoryProvider);
  }

  public static MainViewModel newInstance(MainRepository mRepository) {
    return new MainViewModel(mRepository);
  }
}
