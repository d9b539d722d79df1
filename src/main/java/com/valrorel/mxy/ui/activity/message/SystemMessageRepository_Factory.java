/*
 * Makes SystemMessageRepository objects for Dagger in two steps: newInstance() runs the
 * no-argument constructor, and get() then sets apiService through
 * SystemMessageRepository_MembersInjector, using an ApiService fetched from the stored provider.
 */
package com.valrorel.mxy.ui.activity.message;

import com.valrorel.mxy.di.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemMessageRepository_Factory implements Factory<SystemMessageRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public SystemMessageRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SystemMessageRepository get() {
    SystemMessageRepository instance = newInstance();
    // The service is assigned only after the constructor returns, so code in the constructor
    // cannot rely on apiService.
    SystemMessageRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static SystemMessageRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new SystemMessageRepository_Factory(apiServiceProvider);
  }

  public static SystemMessageRepository newInstance() {
    return new SystemMessageRepository();
  }
}
