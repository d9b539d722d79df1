/*
 * Sets the apiService field of an existing ChatPopularityRepository.
 * ChatPopularityRepository_Factory.get builds the instance with newInstance and then calls the
 * static injectApiService. injectMembers does the same step for an instance passed in through the
 * MembersInjector interface.
 */
package com.valrorel.mxy.ui.activity.chatpopularity;

import com.valrorel.mxy.di.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatPopularityRepository_MembersInjector implements MembersInjector<ChatPopularityRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public ChatPopularityRepository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Only wraps the provider; no ApiService is fetched until injection runs.
   */
  public static MembersInjector<ChatPopularityRepository> create(
      Provider<ApiService> apiServiceProvider) {
    return new ChatPopularityRepository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ChatPopularityRepository instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Writes the field directly, so ChatPopularityRepository.apiService must stay visible within this
   * package. Each injectMembers call asks the provider again.
   */
  public static void injectApiService(ChatPopularityRepository instance, ApiService apiService) {
    // Overwrites any earlier value, and stores null as given if the provider returned null.
    instance.apiService = apiService;
  }
}
