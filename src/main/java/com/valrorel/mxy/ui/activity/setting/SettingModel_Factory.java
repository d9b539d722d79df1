/*
 * Builds a SettingModel from a SettingRepository. Each get asks the stored Provider for a
 * repository and hands it to newInstance, so every call yields a new model.
 */
package com.valrorel.mxy.ui.activity.setting;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingModel_Factory implements Factory<SettingModel> {
  private final Provider<SettingRepository> mRepositoryProvider;

  public SettingModel_Factory(Provider<SettingRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public SettingModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static SettingModel_Factory create(Provider<SettingRepository> mRepositoryProvider) {
    return new SettingModel_Factory(mRepositoryProvider);
  }

  /**
   * Static path for a caller that already holds a repository and needs no Provider.
   */
  public static SettingModel newInstance(SettingRepository mRepository) {
    return new SettingModel(mRepository);
  }
}
