/*
 * Assigns the apiService field of an existing SystemMessageRepository. injectMembers() fetches an
 * ApiService from the stored provider each time, and the static injectApiService() stores whatever
 * service it is passed, which is how SystemMessageRepository_Factory uses it.
 */
package com.valrorel.mxy.ui.activity.message;

import com.valrorel.mxy.di.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemMessageRepository_MembersInjector implements MembersInjector<SystemMessageRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public SystemMessageRepository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SystemMessageRepository> create(
      Provider<ApiService> apiServiceProvider) {
    return new SystemMessageRepository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(SystemMessageRepository instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(SystemMessageRepository instance, ApiService apiService) {
    // No null check is made, and a later call replaces any service set earlier.
    instance.apiService = apiService;
  }
}
