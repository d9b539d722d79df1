/*
 * Builds LoveClassModel objects for Dagger: get() takes a LoveClassRepository from the stored
 * provider and hands it to newInstance, which passes it to the constructor.
 */
package com.valrorel.mxy.ui.activity.loveclass;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoveClassModel_Factory implements Factory<LoveClassModel> {
  private final Provider<LoveClassRepository> mRepositoryProvider;

  public LoveClassModel_Factory(Provider<LoveClassRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public LoveClassModel get() {
    // Each call constructs a new model, and whether the repository is shared depends on the
    // provider's own scoping.
    return newInstance(mRepositoryProvider.get());
  }

  public static LoveClassModel_Factory create(
      Provider<LoveClassRepository> mRepositoryProvider) {
    return new LoveClassModel_Factory(mRepositoryProvider);
  }

  public static LoveClassModel newInstance(LoveClassRepository mRepository) {
    return new LoveClassModel(mRepository);
  }
}
