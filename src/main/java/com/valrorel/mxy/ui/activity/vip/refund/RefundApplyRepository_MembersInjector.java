/*
 * Sets the apiService field on an already-built RefundApplyRepository. injectMembers reads the
 * value from the stored provider, while the static injectApiService accepts it directly and is the
 * path RefundApplyRepository_Factory uses.
 */
package com.valrorel.mxy.ui.activity.vip.refund;

import com.valrorel.mxy.di.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefundApplyRepository_MembersInjector implements MembersInjector<RefundApplyRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public RefundApplyRepository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<RefundApplyRepository> create(
      Provider<ApiService> apiServiceProvider) {
    return new RefundApplyRepository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(RefundApplyRepository instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * A direct field write, so apiService must be accessible from this package. It does no null
   * check and overwrites any earlier value.
   */
  public static void injectApiService(RefundApplyRepository instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
