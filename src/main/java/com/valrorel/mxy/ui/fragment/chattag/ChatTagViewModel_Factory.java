/*
 * Creates ChatTagViewModel objects for Dagger: get asks the repository provider for a
 * ChatTagRepository and hands it to the view model constructor through the static newInstance,
 * which can also be called with a repository supplied by hand.
 */
package com.valrorel.mxy.ui.fragment.chattag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatTagViewModel_Factory implements Factory<ChatTagViewModel> {
  private final Provider<ChatTagRepository> mRepositoryProvider;

  public ChatTagViewModel_Factory(Provider<ChatTagRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public ChatTagViewModel get() {
    // A repository is requested on each get, so each view model receives whatever the provider
    // returns at that moment.
    return newInstance(mRepositoryProvider.get());
  }

  public static ChatTagViewModel_Factory create(
      Provider<ChatTagRepository> mRepositoryProvider) {
    return new ChatTagViewModel_Factory(mRepositoryProvider);
  }

  public static ChatTagViewModel newInstance(ChatTagRepository mRepository) {
    return new ChatTagViewModel(mRepository);
  }
}
