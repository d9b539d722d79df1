package com.valrorel.mxy.ui.activity.login;

import com.valrorel.mxy.di.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public LoginRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginRepository get() {
    // apiService is field-injected after construction, so it stays null until the next line runs.
    LoginRepository instance = newInstance();
    LoginRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static LoginRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new LoginRepository_Factory(apiServiceProvider);
  }

  /**
   * Returns a repository without apiService set. Callers must inject it before use.
   */
  public static LoginRepository newInstance() {
    return new LoginRepository();
  }
}
