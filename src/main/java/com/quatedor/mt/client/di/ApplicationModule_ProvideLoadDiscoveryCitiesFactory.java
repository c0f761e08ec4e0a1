/*
 * Produces LoadDiscoveryCities for Dagger: a DiscoveryRepository is taken from the injected
 * provider when get() runs and passed to ApplicationModule.INSTANCE.provideLoadDiscoveryCities,
 * whose result must be non-null.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.discovery.LoadDiscoveryCities;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoadDiscoveryCitiesFactory implements Factory<LoadDiscoveryCities> {
  /**
   * The only field; it is final, so the provider cannot change after construction.
   */
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  public ApplicationModule_ProvideLoadDiscoveryCitiesFactory(Provider<DiscoveryRepository> discoveryRepositoryProvider) {
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
  }

  /**
   * No result is kept, so repeated calls repeat both the lookup and the module call.
   */
  @Override
  public LoadDiscoveryCities get() {
    return provideLoadDiscoveryCities(discoveryRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideLoadDiscoveryCitiesFactory create(Provider<DiscoveryRepository> discoveryRepositoryProvider) {
    return new ApplicationModule_ProvideLoadDiscoveryCitiesFactory(discoveryRepositoryProvider);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static LoadDiscoveryCities provideLoadDiscoveryCities(DiscoveryRepository discoveryRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLoadDiscoveryCities(discoveryRepository));
  }
}
