/*
 * Creates KeyBoardModel objects for Dagger: get() fetches a KeyBoardRepository from the provider
 * and passes it to the KeyBoardModel constructor, so every call yields a new model built around
 * whatever repository the provider returns.
 */
package com.valrorel.mxy.ui.activity.keyboard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyBoardModel_Factory implements Factory<KeyBoardModel> {
  private final Provider<KeyBoardRepository> mRepositoryProvider;

  public KeyBoardModel_Factory(Provider<KeyBoardRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public KeyBoardModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static KeyBoardModel_Factory create(
      Provider<KeyBoardRepository> mRepositoryProvider) {
    return new KeyBoardModel_Factory(mRepositoryProvider);
  }

  public static KeyBoardModel newInstance(KeyBoardRepository mRepository) {
    return new KeyBoardModel(mRepository);
  }
}
