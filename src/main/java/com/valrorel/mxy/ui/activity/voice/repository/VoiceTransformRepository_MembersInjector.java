/*
 * Sets the apiService field of a VoiceTransformRepository in one of two ways. injectMembers reads
 * the value from the stored provider, and the static injectApiService takes a value from the
 * caller, as the factory does right after construction.
 */
package com.valrorel.mxy.ui.activity.voice.repository;

import com.valrorel.mxy.di.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceTransformRepository_MembersInjector implements MembersInjector<VoiceTransformRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public VoiceTransformRepository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<VoiceTransformRepository> create(
      Provider<ApiService> apiServiceProvider) {
    return new VoiceTransformRepository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(VoiceTransformRepository instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(VoiceTransformRepository instance, ApiService apiService) {
    // The field is assigned directly, so apiService must be reachable from this package.
    instance.apiService = apiService;
  }
}
