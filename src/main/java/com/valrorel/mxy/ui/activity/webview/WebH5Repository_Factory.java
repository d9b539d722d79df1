/*
 * Produces WebH5Repository objects in two steps. It constructs one with no arguments and then sets
 * apiService through WebH5Repository_MembersInjector, so the field is filled before get returns.
 */
package com.valrorel.mxy.ui.activity.webview;

import com.valrorel.mxy.di.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebH5Repository_Factory implements Factory<WebH5Repository> {
  private final Provider<ApiService> apiServiceProvider;

  public WebH5Repository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WebH5Repository get() {
    WebH5Repository instance = newInstance();
    WebH5Repository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static WebH5Repository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new WebH5Repository_Factory(apiServiceProvider);
  }

  /**
   * The repository returned here still has apiService unset, and only get wires it.
   */
  public static WebH5Repository newInstance() {
    return new WebH5Repository();
  }
}
