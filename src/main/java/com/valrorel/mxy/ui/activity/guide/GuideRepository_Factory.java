/*
 * Supplies GuideRepository objects to Dagger by building a bare instance and then setting its
 * apiService field from the provider, so the repository gets its dependency by field assignment
 * rather than through its constructor.
 */
package com.valrorel.mxy.ui.activity.guide;

import com.valrorel.mxy.di.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuideRepository_Factory implements Factory<GuideRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public GuideRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GuideRepository get() {
    GuideRepository instance = newInstance();
    GuideRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static GuideRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GuideRepository_Factory(apiServiceProvider);
  }

  /**
   * Returns an instance whose apiService is not yet set; get() injects it right after.
   */
  public static GuideRepository newInstance() {
    return new GuideRepository();
  }
}
