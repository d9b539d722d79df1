/*
 * Dagger members injector that fills apiService on an already constructed KeyBoardRepository.
 * injectMembers takes an ApiService from the stored provider and hands it to the static
 * injectApiService. KeyBoardRepository_Factory calls that same method right after construction, so
 * both paths fill the field the same way.
 */
package com.valrorel.mxy.input;

import com.valrorel.mxy.di.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyBoardRepository_MembersInjector implements MembersInjector<KeyBoardRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public KeyBoardRepository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<KeyBoardRepository> create(
      Provider<ApiService> apiServiceProvider) {
    return new KeyBoardRepository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(KeyBoardRepository instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Writes the field directly, so KeyBoardRepository.apiService must stay visible within this
   * package. Each injectMembers call asks the provider again.
   */
  public static void injectApiService(KeyBoardRepository instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
