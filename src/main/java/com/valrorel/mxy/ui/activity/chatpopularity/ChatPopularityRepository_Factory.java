package com.valrorel.mxy.ui.activity.chatpopularity;

import com.valrorel.mxy.di.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatPopularityRepository_Factory implements Factory<ChatPopularityRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public ChatPopularityRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChatPopularityRepository get() {
    // apiService is field-injected after construction, so it stays null until the next line runs.
    ChatPopularityRepository instance = newInstance();
    ChatPopularityRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static ChatPopularityRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ChatPopularityRepository_Factory(apiServiceProvider);
  }

  /**
   * Returns a repository without apiService set. Callers must inject it before use.
   */
  public static ChatPopularityRepository newInstance() {
    return new ChatPopularityRepository();
  }
}
