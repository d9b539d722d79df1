/*
 * Supplies RefundApplyRepository objects to Dagger. get() calls the no-argument constructor, then
 * passes the instance and an ApiService from the provider to
 * RefundApplyRepository_MembersInjector.injectApiService. Every get() builds a new repository and
 * asks the provider again.
 */
package com.valrorel.mxy.ui.activity.vip.refund;

import com.valrorel.mxy.di.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefundApplyRepository_Factory implements Factory<RefundApplyRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public RefundApplyRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RefundApplyRepository get() {
    RefundApplyRepository instance = newInstance();
    // The field is injected after construction, so the constructor runs before apiService is set.
    RefundApplyRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static RefundApplyRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new RefundApplyRepository_Factory(apiServiceProvider);
  }

  public static RefundApplyRepository newInstance() {
    return new RefundApplyRepository();
  }
}
