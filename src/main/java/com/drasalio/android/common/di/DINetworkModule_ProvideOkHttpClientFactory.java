/*
 * Provides the OkHttpClient. Each get() reads the current interceptor set from its provider and
 * hands it to the module object. The static create and provideOkHttpClient methods let callers
 * build the factory, or a client, without an instance.
 */
package com.drasalio.android.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class DINetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Set<Interceptor>> otherInterceptorsProvider;

  public DINetworkModule_ProvideOkHttpClientFactory(
      Provider<Set<Interceptor>> otherInterceptorsProvider) {
    this.otherInterceptorsProvider = otherInterceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here, so each call asks the module again.
    return provideOkHttpClient(otherInterceptorsProvider.get());
  }

  public static DINetworkModule_ProvideOkHttpClientFactory create(
      Provider<Set<Interceptor>> otherInterceptorsProvider) {
    return new DINetworkModule_ProvideOkHttpClientFactory(otherInterceptorsProvider);
  }

  /**
   * Calls the Kotlin object module through its INSTANCE. A null result throws
   * NullPointerException here rather than reaching the caller.
   */
  public static OkHttpClient provideOkHttpClient(Set<Interceptor> otherInterceptors) {
    return Preconditions.checkNotNullFromProvides(DINetworkModule.INSTANCE.provideOkHttpClient(otherInterceptors));
  }
}
