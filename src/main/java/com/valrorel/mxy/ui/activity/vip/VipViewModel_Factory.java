/*
 * Supplies VipViewModel objects to Dagger by constructor injection. get() takes a VipRepository
 * from the provider and passes it to newInstance, so each call yields a new view model; whether
 * the repository is shared is left to the provider.
 */
package com.valrorel.mxy.ui.activity.vip;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipViewModel_Factory implements Factory<VipViewModel> {
  private final Provider<VipRepository> mRepositoryProvider;

  public VipViewModel_Factory(Provider<VipRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public VipViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static VipViewModel_Factory create(Provider<VipRepository> mRepositoryProvider) {
    return new VipViewModel_Factory(mRepositoryProvider);
  }

  public static VipViewModel newInstance(VipRepository mRepository) {
    return new VipViewModel(mRepository);
  }
}
