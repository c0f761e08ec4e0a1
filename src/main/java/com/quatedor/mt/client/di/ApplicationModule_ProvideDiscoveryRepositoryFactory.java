/*
 * Combines a DiscoveryNetwork and DiscoveryPreferences into a DiscoveryRepository. get() resolves
 * the network provider first, then the preferences provider, and passes both to the static
 * provideDiscoveryRepository. That method calls ApplicationModule.INSTANCE and rejects a null
 * result. Both inputs are types that sibling factories in this package also supply.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryNetwork;
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferences;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDiscoveryRepositoryFactory implements Factory<DiscoveryRepository> {
  private final Provider<DiscoveryNetwork> discoveryNetworkProvider;

  private final Provider<DiscoveryPreferences> discoveryPreferencesProvider;

  public ApplicationModule_ProvideDiscoveryRepositoryFactory(
      Provider<DiscoveryNetwork> discoveryNetworkProvider,
      Provider<DiscoveryPreferences> discoveryPreferencesProvider) {
    this.discoveryNetworkProvider = discoveryNetworkProvider;
    this.discoveryPreferencesProvider = discoveryPreferencesProvider;
  }

  @Override
  public DiscoveryRepository get() {
    // If resolving the network throws, the preferences provider is never queried, because
    // arguments are evaluated in order.
    return provideDiscoveryRepository(discoveryNetworkProvider.get(), discoveryPreferencesProvider.get());
  }

  public static ApplicationModule_ProvideDiscoveryRepositoryFactory create(
      Provider<DiscoveryNetwork> discoveryNetworkProvider,
      Provider<DiscoveryPreferences> discoveryPreferencesProvider) {
    return new ApplicationModule_ProvideDiscoveryRepositoryFactory(discoveryNetworkProvider, discoveryPreferencesProvider);
  }
  
  /**
   * The argument order, network then preferences, must match the module method; a swap would not
   * compile because the two types differ.
   */
  public static DiscoveryRepository provideDiscoveryRepository(DiscoveryNetwork discoveryNetwork, DiscoveryPreferences discoveryPreferences){
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideDiscoveryRepository(discoveryNetwork, discoveryPreferences));
  }
}
