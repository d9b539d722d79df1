/*
 * Supplies RefundApplyViewModel objects to Dagger by constructor injection. get() pulls a
 * RefundApplyRepository from the provider and passes it to newInstance, so each call yields a new
 * view model. Whether the repository is shared between calls is left to the provider's scope.
 */
package com.valrorel.mxy.ui.activity.vip.refund;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefundApplyViewModel_Factory implements Factory<RefundApplyViewModel> {
  private final Provider<RefundApplyRepository> mRepositoryProvider;

  public RefundApplyViewModel_Factory(Provider<RefundApplyRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public RefundApplyViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static RefundApplyViewModel_Factory create(
      Provider<RefundApplyRepository> mRepositoryProvider) {
    return new RefundApplyViewModel_Factory(mRepositoryProvider);
  }

  public static RefundApplyViewModel newInstance(RefundApplyRepository mRepository) {
    return new RefundApplyViewModel(mRepository);
  }
}
