/*
 * Supplies VipRepository objects to Dagger. get() builds one with the no-argument constructor,
 * then passes it and an ApiService from the provider to VipRepository_MembersInjector, which sets
 * the field. Every get() call builds a new repository and asks the provider again.
 */
package com.valrorel.mxy.ui.activity.vip;

import com.valrorel.mxy.di.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipRepository_Factory implements Factory<VipRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public VipRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VipRepository get() {
    VipRepository instance = newInstance();
    // The field is injected after construction, so VipRepository's constructor runs before
    // apiService is set.
    VipRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static VipRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new VipRepository_Factory(apiServiceProvider);
  }

  public static VipRepository newInstance() {
    return new VipRepository();
  }
}
