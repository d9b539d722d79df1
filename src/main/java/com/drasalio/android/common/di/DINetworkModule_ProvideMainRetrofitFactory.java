/*
 * Provides the main Retrofit: each get() takes an OkHttpClient from its provider and passes it to
 * the module object's provideMainRetrofit. The static method builds one from a given client
 * directly.
 */
package com.drasalio.android.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DINetworkModule_ProvideMainRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public DINetworkModule_ProvideMainRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideMainRetrofit(okHttpClientProvider.get());
  }

  public static DINetworkModule_ProvideMainRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new DINetworkModule_ProvideMainRetrofitFactory(okHttpClientProvider);
  }

  public static Retrofit provideMainRetrofit(OkHttpClient okHttpClient) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DINetworkModule.INSTANCE.provideMainRetrofit(okHttpClient));
  }
}
