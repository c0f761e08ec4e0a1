/*
 * Supplies DiscoveryRepositoryImpl objects to Dagger by combining a network source, a preferences
 * source and the CitiesDao. The constructor and create only store the three Providers. Each get()
 * resolves all three in that order and passes them to newInstance, which calls the
 * DiscoveryRepositoryImpl constructor.
 */
package com.quatedor.mt.client.data.repositories.discovery;

import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryNetwork;
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryRepositoryImpl_Factory implements Factory<DiscoveryRepositoryImpl> {
  private final Provider<DiscoveryNetwork> discoveryNetworkProvider;

  private final Provider<DiscoveryPreferences> discoveryPreferencesProvider;

  /**
   * Supplies the CitiesDao, the interface that CitiesDao_Impl implements on top of Room.
   */
  private final Provider<CitiesDao> citiesDaoProvider;

  public DiscoveryRepositoryImpl_Factory(Provider<DiscoveryNetwork> discoveryNetworkProvider,
      Provider<DiscoveryPreferences> discoveryPreferencesProvider,
      Provider<CitiesDao> citiesDaoProvider) {
    this.discoveryNetworkProvider = discoveryNetworkProvider;
    this.discoveryPreferencesProvider = discoveryPreferencesProvider;
    this.citiesDaoProvider = citiesDaoProvider;
  }

  @Override
  public DiscoveryRepositoryImpl get() {
    // A new DiscoveryRepositoryImpl is built on every call; any sharing depends on how the caller
    // scopes this binding.
    return newInstance(discoveryNetworkProvider.get(), discoveryPreferencesProvider.get(), citiesDaoProvider.get());
  }

  public static DiscoveryRepositoryImpl_Factory create(
      Provider<DiscoveryNetwork> discoveryNetworkProvider,
      Provider<DiscoveryPreferences> discoveryPreferencesProvider,
      Provider<CitiesDao> citiesDaoProvider) {
    return new DiscoveryRepositoryImpl_Factory(discoveryNetworkProvider, discoveryPreferencesProvider, citiesDaoProvider);
  }

  /**
   * Direct path that skips the Providers when the three dependencies are already at hand.
   */
  public static DiscoveryRepositoryImpl newInstance(DiscoveryNetwork discoveryNetwork,
      DiscoveryPreferences discoveryPreferences, CitiesDao citiesDao) {
    return new DiscoveryRepositoryImpl(discoveryNetwork, discoveryPreferences, citiesDao);
  }
}
