/*
 * Sets the repository field of an existing SettingManageActivity. A repository comes either from
 * the stored Provider through injectMembers or as an argument through the static injectRepository.
 * The injector holds no state besides that Provider.
 */
package com.valrorel.mxy.ui.activity.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingManageActivity_MembersInjector implements MembersInjector<SettingManageActivity> {
  private final Provider<SettingRepository> repositoryProvider;

  public SettingManageActivity_MembersInjector(
      Provider<SettingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SettingManageActivity> create(
      Provider<SettingRepository> repositoryProvider) {
    return new SettingManageActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SettingManageActivity instance) {
    // The provider is asked at injection time, once per call, so its own scoping decides whether
    // activities share one repository.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(SettingManageActivity instance,
      SettingRepository repository) {
    // A plain field write, so repository cannot be private to the activity class; a null argument
    // is stored as given.
    instance.repository = repository;
  }
}
