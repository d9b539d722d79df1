/*
 * Builds ChatTagRepository objects for Dagger: get first creates a bare repository with the
 * no-argument constructor, then sets its apiService field through the members injector, asking the
 * provider for a value on every call.
 */
package com.valrorel.mxy.ui.fragment.chattag;

import com.valrorel.mxy.di.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatTagRepository_Factory implements Factory<ChatTagRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public ChatTagRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChatTagRepository get() {
    ChatTagRepository instance = newInstance();
    // Construction has to come first because the field is set on the finished object, so every
    // repository returned here already has apiService assigned.
    ChatTagRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static ChatTagRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ChatTagRepository_Factory(apiServiceProvider);
  }

  public static ChatTagRepository newInstance() {
    return new ChatTagRepository();
  }
}
