/*
 * Creates LoginModel objects for Dagger: get() takes a LoginRepository from the provider and hands
 * it to the LoginModel constructor, so each call returns a new model.
 */
package com.valrorel.mxy.ui.activity.login;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModel_Factory implements Factory<LoginModel> {
  private final Provider<LoginRepository> mRepositoryProvider;

  public LoginModel_Factory(Provider<LoginRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public LoginModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static LoginModel_Factory create(Provider<LoginRepository> mRepositoryProvider) {
    return new LoginModel_Factory(mRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository.
   */
  public static LoginModel newInstance(LoginRepository mRepository) {
    return new LoginModel(mRepository);
  }
}
