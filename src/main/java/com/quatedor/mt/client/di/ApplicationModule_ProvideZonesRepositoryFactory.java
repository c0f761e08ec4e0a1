/*
 * Supplies a ZonesRepository that combines a ZonesNetworkDataSource with DiscoveryPreferences.
 * get() resolves the data source first and the preferences second, then passes both to
 * ApplicationModule.INSTANCE.provideZonesRepository. A null result throws NullPointerException.
 * create() stores the two providers and resolves nothing.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferences;
import com.quatedor.mt.client.data.repositories.zones.data_source.network.ZonesNetworkDataSource;
import com.quatedor.mt.client.domen.repositories.ZonesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideZonesRepositoryFactory implements Factory<ZonesRepository> {
  private final Provider<ZonesNetworkDataSource> zonesNetworkDataSourceProvider;
  private final Provider<DiscoveryPreferences> discoveryPreferencesProvider;

  public ApplicationModule_ProvideZonesRepositoryFactory(Provider<ZonesNetworkDataSource> zonesNetworkDataSourceProvider, Provider<DiscoveryPreferences> discoveryPreferencesProvider) {
    this.zonesNetworkDataSourceProvider = zonesNetworkDataSourceProvider;
    this.discoveryPreferencesProvider = discoveryPreferencesProvider;
  }

  @Override
  public ZonesRepository get() {
    // The data source provider runs to completion before the preferences provider is called. If
    // the first throws, the second is never asked.
    return provideZonesRepository(zonesNetworkDataSourceProvider.get(), discoveryPreferencesProvider.get());
  }

  public static ApplicationModule_ProvideZonesRepositoryFactory create(Provider<ZonesNetworkDataSource> zonesNetworkDataSourceProvider, Provider<DiscoveryPreferences> discoveryPreferencesProvider) {
    return new ApplicationModule_ProvideZonesRepositoryFactory(zonesNetworkDataSourceProvider, discoveryPreferencesProvider);
  }

  public static ZonesRepository provideZonesRepository(ZonesNetworkDataSource zonesNetworkDataSource, DiscoveryPreferences discoveryPreferences) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideZonesRepository(zonesNetworkDataSource, discoveryPreferences));
  }
}
