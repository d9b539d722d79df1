/*
 * Makes a SettingRepository in two steps: newInstance runs the no-argument constructor, then get
 * sets apiService through SettingRepository_MembersInjector. Every get gives a new repository and
 * a fresh request to the ApiService provider.
 */
package com.valrorel.mxy.ui.activity.setting;

import com.valrorel.mxy.di.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingRepository_Factory implements Factory<SettingRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public SettingRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SettingRepository get() {
    // newInstance does not set apiService itself; only get adds that step, so direct callers of
    // newInstance must inject it.
    SettingRepository instance = newInstance();
    SettingRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static SettingRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new SettingRepository_Factory(apiServiceProvider);
  }

  public static SettingRepository newInstance() {
    return new SettingRepository();
  }
}
