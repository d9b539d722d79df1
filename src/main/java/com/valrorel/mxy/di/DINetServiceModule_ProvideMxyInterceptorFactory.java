/*
 * Dagger factory for the okhttp Interceptor binding. get() fetches a TokenProvider and hands it to
 * the static provideMxyInterceptor. That method asks the module object to build the interceptor
 * and rejects a null result through checkNotNullFromProvides.
 */
package com.valrorel.mxy.di;

import com.valrorel.mxy.di.interceptor.MxyInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class DINetServiceModule_ProvideMxyInterceptorFactory implements Factory<Interceptor> {
  private final Provider<MxyInterceptor.TokenProvider> tokenProvider;

  public DINetServiceModule_ProvideMxyInterceptorFactory(
      Provider<MxyInterceptor.TokenProvider> tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  @Override
  public Interceptor get() {
    // The binding's type is Interceptor, so consumers depend only on the okhttp interface. No
    // instance is kept, and each call builds whatever the module returns.
    return provideMxyInterceptor(tokenProvider.get());
  }

  public static DINetServiceModule_ProvideMxyInterceptorFactory create(
      Provider<MxyInterceptor.TokenProvider> tokenProvider) {
    return new DINetServiceModule_ProvideMxyInterceptorFactory(tokenProvider);
  }

  public static Interceptor provideMxyInterceptor(MxyInterceptor.TokenProvider tokenProvider) {
    return Preconditions.checkNotNullFromProvides(DINetServiceModule.INSTANCE.provideMxyInterceptor(tokenProvider));
  }
}
