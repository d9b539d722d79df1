/*
 * Sets the apiService field on a SettingRepository that already exists. injectMembers fetches the
 * service from the stored Provider on each call, while the static injectApiService takes it as an
 * argument.
 */
package com.valrorel.mxy.ui.activity.setting;

import com.valrorel.mxy.di.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingRepository_MembersInjector implements MembersInjector<SettingRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public SettingRepository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SettingRepository> create(
      Provider<ApiService> apiServiceProvider) {
    return new SettingRepository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(SettingRepository instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(SettingRepository instance, ApiService apiService) {
    // Writes the field directly, so it must be visible within this package; calling again replaces
    // the previous service.
    instance.apiService = apiService;
  }
}
