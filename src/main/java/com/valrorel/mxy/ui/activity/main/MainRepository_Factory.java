/*
 * Creates MainRepository objects for Dagger: newInstance() calls the no-argument constructor, and
 * get() then fills apiService through MainRepository_MembersInjector with an ApiService taken from
 * the stored provider.
 */
package com.valrorel.mxy.ui.activity.main;

import com.valrorel.mxy.di.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public MainRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MainRepository get() {
    MainRepository instance = newInstance();
    // Field injection has to follow construction, so apiService is not yet set while the
    // constructor runs.
    MainRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static MainRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new MainRepository_Factory(apiServiceProvider);
  }

  public static MainRepository newInstance() {
    return new MainRepository();
  }
}
