/*
 * Writes an ApiService into the apiService field of an existing MyVoiceRepository. injectMembers
 * takes a new value from the stored provider, while the static injectApiService takes a value the
 * caller already has, as the factory does.
 */
package com.valrorel.mxy.ui.activity.voice.repository;

import com.valrorel.mxy.di.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyVoiceRepository_MembersInjector implements MembersInjector<MyVoiceRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public MyVoiceRepository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MyVoiceRepository> create(
      Provider<ApiService> apiServiceProvider) {
    return new MyVoiceRepository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(MyVoiceRepository instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(MyVoiceRepository instance, ApiService apiService) {
    // The value is assigned as given, and a later call overwrites an earlier one.
    instance.apiService = apiService;
  }
}
