/*
 * Supplies KeyBoardRepository objects to Dagger by constructing a bare instance and then setting
 * its apiService field from the provider, so the repository receives its dependency by field
 * assignment rather than through its constructor.
 */
package com.valrorel.mxy.ui.activity.keyboard;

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
    // Construction must come first; the apiService field is only set on the next line.
    KeyBoardRepository instance = newInstance();
    KeyBoardRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static KeyBoardRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new KeyBoardRepository_Factory(apiServiceProvider);
  }

  public static KeyBoardRepository newInstance() {
    return new KeyBoardRepository();
  }
}
