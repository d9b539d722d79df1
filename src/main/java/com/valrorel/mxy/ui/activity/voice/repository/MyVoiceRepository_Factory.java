/*
 * Builds MyVoiceRepository objects in two steps. get first creates an empty repository with the
 * no-argument constructor, then sets its apiService field from the provider. Each call therefore
 * returns a new, fully wired object.
 */
package com.valrorel.mxy.ui.activity.voice.repository;

import com.valrorel.mxy.di.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyVoiceRepository_Factory implements Factory<MyVoiceRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public MyVoiceRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyVoiceRepository get() {
    // Injection must come after construction, because newInstance alone leaves apiService unset.
    MyVoiceRepository instance = newInstance();
    MyVoiceRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static MyVoiceRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new MyVoiceRepository_Factory(apiServiceProvider);
  }

  public static MyVoiceRepository newInstance() {
    return new MyVoiceRepository();
  }
}
