/*
 * Supplies VoiceTransformRepository objects: get builds one with the no-argument constructor, then
 * fills apiService through VoiceTransformRepository_MembersInjector. The static newInstance
 * returns a repository that has no injected field yet.
 */
package com.valrorel.mxy.ui.activity.voice.repository;

import com.valrorel.mxy.di.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceTransformRepository_Factory implements Factory<VoiceTransformRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public VoiceTransformRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VoiceTransformRepository get() {
    VoiceTransformRepository instance = newInstance();
    // The provider is asked once for each repository built, so whether repositories share an
    // ApiService depends on how that provider is scoped.
    VoiceTransformRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static VoiceTransformRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new VoiceTransformRepository_Factory(apiServiceProvider);
  }

  public static VoiceTransformRepository newInstance() {
    return new VoiceTransformRepository();
  }
}
