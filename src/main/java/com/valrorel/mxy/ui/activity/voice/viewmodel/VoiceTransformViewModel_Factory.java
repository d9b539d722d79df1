/*
 * Builds VoiceTransformViewModel objects: get takes a VoiceTransformRepository from
 * mRepositoryProvider and passes it to newInstance, which calls the one-argument constructor.
 * newInstance also lets callers supply a repository they already hold, with no provider.
 */
package com.valrorel.mxy.ui.activity.voice.viewmodel;

import com.valrorel.mxy.ui.activity.voice.repository.VoiceTransformRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceTransformViewModel_Factory implements Factory<VoiceTransformViewModel> {
  private final Provider<VoiceTransformRepository> mRepositoryProvider;

  public VoiceTransformViewModel_Factory(
      Provider<VoiceTransformRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public VoiceTransformViewModel get() {
    // The provider is asked again on every call, so whether view models share a repository depends
    // on how it is scoped.
    return newInstance(mRepositoryProvider.get());
  }

  public static VoiceTransformViewModel_Factory create(
      Provider<VoiceTransformRepository> mRepositoryProvider) {
    return new VoiceTransformViewModel_Factory(mRepositoryProvider);
  }

  public static VoiceTransformViewModel newInstance(VoiceTransformRepository repository) {
    return new VoiceTransformViewModel(repository);
  }
}
