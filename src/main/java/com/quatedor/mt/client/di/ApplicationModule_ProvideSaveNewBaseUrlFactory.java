/*
 * Supplies SaveNewBaseUrl, which depends on a DiscoveryRepository. Each get() resolves the
 * repository from its provider and passes it to ApplicationModule.INSTANCE.provideSaveNewBaseUrl.
 * A null return throws NullPointerException rather than reaching the caller.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.discovery.SaveNewBaseUrl;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSaveNewBaseUrlFactory implements Factory<SaveNewBaseUrl> {
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  public ApplicationModule_ProvideSaveNewBaseUrlFactory(Provider<DiscoveryRepository> discoveryRepositoryProvider) {
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
  }

  @Override
  public SaveNewBaseUrl get() {
    return provideSaveNewBaseUrl(discoveryRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideSaveNewBaseUrlFactory create(Provider<DiscoveryRepository> discoveryRepositoryProvider) {
    return new ApplicationModule_ProvideSaveNewBaseUrlFactory(discoveryRepositoryProvider);
  }

  public static SaveNewBaseUrl provideSaveNewBaseUrl(DiscoveryRepository discoveryRepository) {
    // The module method runs once per call, and its value passes through unchanged when it is not
    // null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideSaveNewBaseUrl(discoveryRepository));
  }
}
