/*
 * Sets the apiService field of an existing ExclusiveLabelRepository.
 * ExclusiveLabelRepository_Factory.get builds the instance with newInstance and then calls the
 * static injectApiService. injectMembers does the same step for an instance passed in through the
 * MembersInjector interface.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel;

import com.valrorel.mxy.di.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExclusiveLabelRepository_MembersInjector implements MembersInjector<ExclusiveLabelRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public ExclusiveLabelRepository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Only wraps the provider; no ApiService is fetched until injection runs.
   */
  public static MembersInjector<ExclusiveLabelRepository> create(
      Provider<ApiService> apiServiceProvider) {
    return new ExclusiveLabelRepository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ExclusiveLabelRepository instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Writes the field directly, so ExclusiveLabelRepository.apiService must stay visible within this
   * package. Each injectMembers call asks the provider again.
   */
  public static void injectApiService(ExclusiveLabelRepository instance, ApiService apiService) {
    // Overwrites any earlier value, and stores null as given if the provider returned null.
    instance.apiService = apiService;
  }
}
