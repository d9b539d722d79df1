package com.valrorel.mxy.ui.activity.exclusivelabel;

import com.valrorel.mxy.di.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExclusiveLabelRepository_Factory implements Factory<ExclusiveLabelRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public ExclusiveLabelRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ExclusiveLabelRepository get() {
    // apiService is field-injected after construction, so it stays null until the next line runs.
    ExclusiveLabelRepository instance = newInstance();
    ExclusiveLabelRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static ExclusiveLabelRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ExclusiveLabelRepository_Factory(apiServiceProvider);
  }

  /**
   * Returns a repository without apiService set. Callers must inject it before use.
   */
  public static ExclusiveLabelRepository newInstance() {
    return new ExclusiveLabelRepository();
  }
}
