/*
 * Creates a TagManagerRepository and then fills its apiService field. newInstance only constructs
 * the object, and get follows it with TagManagerRepository_MembersInjector.injectApiService. Each
 * get call returns a distinct repository.
 */
package com.valrorel.mxy.ui.activity.tagmanager;

import com.valrorel.mxy.di.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagManagerRepository_Factory implements Factory<TagManagerRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public TagManagerRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TagManagerRepository get() {
    TagManagerRepository instance = newInstance();
    // Injection must follow construction here; an object taken from newInstance alone has not had
    // this call made on it.
    TagManagerRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static TagManagerRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new TagManagerRepository_Factory(apiServiceProvider);
  }

  public static TagManagerRepository newInstance() {
    return new TagManagerRepository();
  }
}
