/*
 * Produces MineViewModel objects for Dagger: get fetches a MineRepository from the stored provider
 * and passes it to the constructor through the static newInstance, which can also be called
 * directly with a repository.
 */
package com.valrorel.mxy.ui.fragment.mine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineViewModel_Factory implements Factory<MineViewModel> {
  private final Provider<MineRepository> repositoryProvider;

  public MineViewModel_Factory(Provider<MineRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MineViewModel get() {
    // Each get asks the provider again, so each view model gets whatever repository the provider
    // supplies on that call.
    return newInstance(repositoryProvider.get());
  }

  public static MineViewModel_Factory create(Provider<MineRepository> repositoryProvider) {
    return new MineViewModel_Factory(repositoryProvider);
  }

  public static MineViewModel newInstance(MineRepository repository) {
    return new MineViewModel(repository);
  }
}
