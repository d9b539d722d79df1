/*
 * Builds HomeRepository objects for Dagger: get creates a bare repository with the no-argument
 * constructor and then sets its apiService field via HomeRepository_MembersInjector, taking a
 * value from the stored provider on each call.
 */
package com.valrorel.mxy.ui.fragment.home;

import com.valrorel.mxy.di.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public HomeRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HomeRepository get() {
    HomeRepository instance = newInstance();
    // This must run after construction since it writes into the new object; without it apiService
    // would be left unset.
    HomeRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static HomeRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new HomeRepository_Factory(apiServiceProvider);
  }

  public static HomeRepository newInstance() {
    return new HomeRepository();
  }
}
