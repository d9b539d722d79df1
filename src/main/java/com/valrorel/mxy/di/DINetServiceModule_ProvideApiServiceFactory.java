/*
 * Dagger factory for the ApiService binding. get() takes a Retrofit from retrofitProvider on every
 * call and passes it to the static provideApiService, which delegates to the module object. The
 * constructor and create() only store the provider, and nothing is cached here, so whether callers
 * share one ApiService is decided by the component.
 */
package com.valrorel.mxy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DINetServiceModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public DINetServiceModule_ProvideApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // A new provider lookup happens on each get(). Whether it returns the same Retrofit depends on
    // how that binding is scoped.
    return provideApiService(retrofitProvider.get());
  }

  public static DINetServiceModule_ProvideApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DINetServiceModule_ProvideApiServiceFactory(retrofitProvider);
  }

  /**
   * Calls the Kotlin object module through its INSTANCE. A null result throws
   * NullPointerException here rather than reaching the caller.
   */
  public static ApiService provideApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DINetServiceModule.INSTANCE.provideApiService(retrofit));
  }
}
