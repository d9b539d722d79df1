/*
 * Creates MyVoiceViewModel by constructor injection. get asks repositoryProvider for a
 * MyVoiceRepository and passes it to the constructor, so the repository exists before the view
 * model does.
 */
package com.valrorel.mxy.ui.activity.voice.viewmodel;

import com.valrorel.mxy.ui.activity.voice.repository.MyVoiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyVoiceViewModel_Factory implements Factory<MyVoiceViewModel> {
  private final Provider<MyVoiceRepository> repositoryProvider;

  public MyVoiceViewModel_Factory(Provider<MyVoiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyVoiceViewModel get() {
    // The provider is asked for a repository once for each view model built.
    return newInstance(repositoryProvider.get());
  }

  public static MyVoiceViewModel_Factory create(
      Provider<MyVoiceRepository> repositoryProvider) {
    return new MyVoiceViewModel_Factory(repositoryProvider);
  }

  public static MyVoiceViewModel newInstance(MyVoiceRepository repository) {
    return new MyVoiceViewModel(repository);
  }
}
