package com.valrorel.mxy.ui.activity;

import com.valrorel.mxy.ui.activity.guide.GuideRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<GuideRepository> repositoryProvider;

  public SplashActivity_MembersInjector(Provider<GuideRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<GuideRepository> repositoryProvider) {
    return new SplashActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Static so the component can inject without building this class. The target field must be
   * non-private for this assignment to compile.
   */
  public static void injectRepository(SplashActivity instance, GuideRepository repository) {
    instance.repository = repository;
  }
}
