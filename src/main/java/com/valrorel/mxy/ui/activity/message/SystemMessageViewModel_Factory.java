/*
 * Produces SystemMessageViewModel objects for Dagger: get() pulls a SystemMessageRepository from
 * the stored provider and gives it to newInstance, which passes it to the constructor.
 */
package com.valrorel.mxy.ui.activity.message;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemMessageViewModel_Factory implements Factory<SystemMessageViewModel> {
  private final Provider<SystemMessageRepository> repositoryProvider;

  public SystemMessageViewModel_Factory(Provider<SystemMessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SystemMessageViewModel get() {
    // A new view model is built on every call, and whether the repository is shared depends on the
    // provider's scoping.
    return newInstance(repositoryProvider.get());
  }

  public static SystemMessageViewModel_Factory create(
      Provider<SystemMessageRepository> repositoryProvider) {
    return new SystemMessageViewModel_Factory(repositoryProvider);
  }

  public static SystemMessageViewModel newInstance(SystemMessageRepository repository) {
    return new SystemMessageViewModel(repository);
  }
}
