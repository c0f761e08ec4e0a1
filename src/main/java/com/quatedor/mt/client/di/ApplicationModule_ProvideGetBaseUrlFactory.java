/*
 * Supplies the GetBaseUrl interactor, built by ApplicationModule.INSTANCE from a
 * DiscoveryRepository. get() resolves the repository provider and passes the value through the
 * static provide method, which rejects a null result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.discovery.GetBaseUrl;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetBaseUrlFactory implements Factory<GetBaseUrl> {
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  public ApplicationModule_ProvideGetBaseUrlFactory(Provider<DiscoveryRepository> discoveryRepositoryProvider) {
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
  }

  /**
   * Resolves discoveryRepositoryProvider on each call and calls the module again; no value is
   * cached here.
   */
  @Override
  public GetBaseUrl get() {
    return provideGetBaseUrl(discoveryRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideGetBaseUrlFactory create(Provider<DiscoveryRepository> discoveryRepositoryProvider) {
    return new ApplicationModule_ProvideGetBaseUrlFactory(discoveryRepositoryProvider);
  }

  /**
   * Static entry point for callers holding a DiscoveryRepository; a null module result becomes a
   * NullPointerException.
   */
  public static GetBaseUrl provideGetBaseUrl(DiscoveryRepository discoveryRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideGetBaseUrl(discoveryRepository));
  }
}
