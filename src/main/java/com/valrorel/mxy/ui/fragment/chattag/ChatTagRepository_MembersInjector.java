/*
 * Fills the apiService field of an already built ChatTagRepository. injectMembers asks the stored
 * provider for a value each time it runs, while the static injectApiService takes the value
 * directly and is what ChatTagRepository_Factory calls right after construction.
 */
package com.valrorel.mxy.ui.fragment.chattag;

import com.valrorel.mxy.di.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatTagRepository_MembersInjector implements MembersInjector<ChatTagRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public ChatTagRepository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ChatTagRepository> create(
      Provider<ApiService> apiServiceProvider) {
    return new ChatTagRepository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ChatTagRepository instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(ChatTagRepository instance, ApiService apiService) {
    // Assigns the field directly rather than through a setter, so the field must stay visible from
    // this package.
    instance.apiService = apiService;
  }
}
