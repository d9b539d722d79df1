/*
 * Sets the apiService field on an already-built VipRepository. injectMembers reads the value from
 * the stored provider, while the static injectApiService takes it directly and is the path
 * VipRepository_Factory uses.
 */
package com.valrorel.mxy.ui.activity.vip;

import com.valrorel.mxy.di.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipRepository_MembersInjector implements MembersInjector<VipRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public VipRepository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<VipRepository> create(Provider<ApiService> apiServiceProvider) {
    return new VipRepository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(VipRepository instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * A plain field write with no null check, so a second call replaces the earlier value.
   */
  public static void injectApiService(VipRepository instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
