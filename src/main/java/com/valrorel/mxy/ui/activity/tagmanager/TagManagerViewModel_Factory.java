/*
 * Produces a TagManagerViewModel whose constructor receives a TagManagerRepository. get pulls a
 * repository from the Provider each time and passes it on, so models are never reused by this
 * factory.
 */
package com.valrorel.mxy.ui.activity.tagmanager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagManagerViewModel_Factory implements Factory<TagManagerViewModel> {
  private final Provider<TagManagerRepository> mRepositoryProvider;

  public TagManagerViewModel_Factory(Provider<TagManagerRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public TagManagerViewModel get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static TagManagerViewModel_Factory create(
      Provider<TagManagerRepository> mRepositoryProvider) {
    return new TagManagerViewModel_Factory(mRepositoryProvider);
  }

  /**
   * Bypasses the Provider for a caller that already has a repository at hand.
   */
  public static TagManagerViewModel newInstance(TagManagerRepository mRepository) {
    return new TagManagerViewModel(mRepository);
  }
}
