/*
 * Creates WebH5ViewModel objects by fetching a WebH5Repository from repositoryProvider on each get
 * and passing it to the constructor. create and newInstance give the same steps without an
 * instance or without a provider.
 */
package com.valrorel.mxy.ui.activity.webview;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebH5ViewModel_Factory implements Factory<WebH5ViewModel> {
  private final Provider<WebH5Repository> repositoryProvider;

  public WebH5ViewModel_Factory(Provider<WebH5Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WebH5ViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static WebH5ViewModel_Factory create(Provider<WebH5Repository> repositoryProvider) {
    return new WebH5ViewModel_Factory(repositoryProvider);
  }

  public static WebH5ViewModel newInstance(WebH5Repository repository) {
    return new WebH5ViewModel(repository);
  }
}
