/*
 * Fills the apiService field of a WebH5Repository. injectMembers fetches the value from the stored
 * provider on each call. The static injectApiService takes the value directly and is what
 * WebH5Repository_Factory calls after construction.
 */
package com.valrorel.mxy.ui.activity.webview;

import com.valrorel.mxy.di.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebH5Repository_MembersInjector implements MembersInjector<WebH5Repository> {
  private final Provider<ApiService> apiServiceProvider;

  public WebH5Repository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<WebH5Repository> create(
      Provider<ApiService> apiServiceProvider) {
    return new WebH5Repository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(WebH5Repository instance) {
    // Calling this twice replaces the field with a second value from the provider.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(WebH5Repository instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
