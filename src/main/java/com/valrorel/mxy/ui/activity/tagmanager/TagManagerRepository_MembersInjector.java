/*
 * Assigns the apiService field of a TagManagerRepository that was built elsewhere. injectMembers
 * draws a service from the Provider per call, and the static method accepts one directly.
 */
package com.valrorel.mxy.ui.activity.tagmanager;

import com.valrorel.mxy.di.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TagManagerRepository_MembersInjector implements MembersInjector<TagManagerRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public TagManagerRepository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<TagManagerRepository> create(
      Provider<ApiService> apiServiceProvider) {
    return new TagManagerRepository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(TagManagerRepository instance) {
    // The provider is consulted on every call, not once at construction of this injector.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(TagManagerRepository instance, ApiService apiService) {
    // A direct assignment, so the field must be non-private; a second call overwrites the first
    // service and null is stored unchanged.
    instance.apiService = apiService;
  }
}
