/*
 * Fills the apiService field of an already built MainRepository. injectMembers() pulls a fresh
 * value from the stored provider on each call, while the static injectApiService() takes the
 * service as an argument, as MainRepository_Factory does.
 */
package com.valrorel.mxy.ui.activity.main;

import com.valrorel.mxy.di.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainRepository_MembersInjector implements MembersInjector<MainRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public MainRepository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MainRepository> create(Provider<ApiService> apiServiceProvider) {
    return new MainRepository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(MainRepository instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(MainRepository instance, ApiService apiService) {
    // Direct assignment with no null check; injecting twice overwrites the first ApiService.
    instance.apiService = apiService;
  }
}
