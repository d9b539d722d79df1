package com.valrorel.mxy.di;

import com.valrorel.mxy.di.interceptor.MxyInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DINetServiceModule_ProvideTokenProviderFactory implements Factory<MxyInterceptor.TokenProvider> {
  @Override
  public MxyInterceptor.TokenProvider get() {
    return provideTokenProvider();
  }

  public static DINetServiceModule_ProvideTokenProviderFactory create() {
    // The factory is stateless, so one shared instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call builds a new TokenProvider. The component wraps this binding in DoubleCheck, so it
   * sees only one.
   */
  public static MxyInterceptor.TokenProvider provideTokenProvider() {
    return Preconditions.checkNotNullFromProvides(DINetServiceModule.INSTANCE.provideTokenProvider());
  }

  private static final class InstanceHolder {
    private static final DINetServiceModule_ProvideTokenProviderFactory INSTANCE = new DINetServiceModule_ProvideTokenProviderFactory();
  }
}
