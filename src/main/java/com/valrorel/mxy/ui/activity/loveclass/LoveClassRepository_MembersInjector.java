/*
 * Sets the apiService field of an existing LoveClassRepository. injectMembers() asks the stored
 * provider for an ApiService on each call, and the static injectApiService(), which
 * LoveClassRepository_Factory calls after construction, assigns the one it is given.
 */
package com.valrorel.mxy.ui.activity.loveclass;

import com.valrorel.mxy.di.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoveClassRepository_MembersInjector implements MembersInjector<LoveClassRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public LoveClassRepository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<LoveClassRepository> create(
      Provider<ApiService> apiServiceProvider) {
    return new LoveClassRepository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(LoveClassRepository instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(LoveClassRepository instance, ApiService apiService) {
    // Plain field write with no null check; a second call replaces the earlier service.
    instance.apiService = apiService;
  }
}
