/*
 * Sets the apiService field of an existing LoginRepository, either from the stored provider
 * through injectMembers or from a caller-supplied value through the static injectApiService, which
 * assigns the field directly.
 */
package com.valrorel.mxy.ui.activity.login;

import com.valrorel.mxy.di.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRepository_MembersInjector implements MembersInjector<LoginRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public LoginRepository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<LoginRepository> create(
      Provider<ApiService> apiServiceProvider) {
    return new LoginRepository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(LoginRepository instance) {
    // Makes one provider call per injected instance, so each repository gets whatever that call
    // returns.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(LoginRepository instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
