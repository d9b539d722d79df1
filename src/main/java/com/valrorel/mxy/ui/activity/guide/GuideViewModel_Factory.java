/*
 * Creates GuideViewModel objects for Dagger by passing the repository taken from the provider into
 * the view model's constructor; each get() asks the provider again and returns a new view model.
 */
package com.valrorel.mxy.ui.activity.guide;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuideViewModel_Factory implements Factory<GuideViewModel> {
  private final Provider<GuideRepository> mRepositoryProvider;

  public GuideViewModel_Factory(Provider<GuideRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public GuideViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static GuideViewModel_Factory create(
      Provider<GuideRepository> mRepositoryProvider) {
    return new GuideViewModel_Factory(mRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository.
   */
  public static GuideViewModel newInstance(GuideRepository mRepository) {
    return new GuideViewModel(mRepository);
  }
}
