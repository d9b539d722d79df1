/*
 * Sets the apiService field of an existing GuideRepository, either from the stored provider
 * through injectMembers or from a value the caller passes to the static injectApiService, which
 * GuideRepository_Factory also calls after construction.
 */
package com.valrorel.mxy.ui.activity.guide;

import com.valrorel.mxy.di.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideRepository_MembersInjector implements MembersInjector<GuideRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public GuideRepository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<GuideRepository> create(
      Provider<ApiService> apiServiceProvider) {
    return new GuideRepository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(GuideRepository instance) {
    // Makes a fresh provider call for each injection, so each repository gets whatever that call
    // returns.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(GuideRepository instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
