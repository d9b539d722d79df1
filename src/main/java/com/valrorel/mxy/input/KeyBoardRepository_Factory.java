package com.valrorel.mxy.input;

import com.valrorel.mxy.di.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyBoardRepository_Factory implements Factory<KeyBoardRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public KeyBoardRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public KeyBoardRepository get() {
    // apiService is field-injected after construction, so it stays null until the next line runs.
    KeyBoardRepository instance = newInstance();
    KeyBoardRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static KeyBoardRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new KeyBoardRepository_Factory(apiServiceProvider);
  }

  /**
   * Returns a repository without apiService set. Callers must inject it before use.
   */
  public static KeyBoardRepository newInstance() {
    return new KeyBoardRepository();
  }
}
