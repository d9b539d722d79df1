/*
 * Sets the apiService field on an existing HomeRepository. injectMembers pulls a value from the
 * stored provider each time, and the static injectApiService, used by HomeRepository_Factory after
 * construction, accepts the value directly.
 */
package com.valrorel.mxy.ui.fragment.home;

import com.valrorel.mxy.di.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeRepository_MembersInjector implements MembersInjector<HomeRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public HomeRepository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<HomeRepository> create(Provider<ApiService> apiServiceProvider) {
    return new HomeRepository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(HomeRepository instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(HomeRepository instance, ApiService apiService) {
    // A direct field write, so apiService must remain reachable from this package.
    instance.apiService = apiService;
  }
}
