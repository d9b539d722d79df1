/*
 * Builds LoveClassRepository objects for Dagger in two steps: newInstance() runs the no-argument
 * constructor, then get() sets the apiService field through the members injector, using an
 * ApiService taken from the stored provider.
 */
package com.valrorel.mxy.ui.activity.loveclass;

import com.valrorel.mxy.di.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoveClassRepository_Factory implements Factory<LoveClassRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public LoveClassRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoveClassRepository get() {
    LoveClassRepository instance = newInstance();
    // apiService is assigned here, after the constructor has returned, so the constructor itself
    // cannot use it.
    LoveClassRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static LoveClassRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new LoveClassRepository_Factory(apiServiceProvider);
  }

  public static LoveClassRepository newInstance() {
    return new LoveClassRepository();
  }
}
