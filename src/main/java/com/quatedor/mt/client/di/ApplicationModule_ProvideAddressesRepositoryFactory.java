/*
 * Dagger factory that provides an AddressesRepository from two sources, the addresses network data
 * source and the address cache. Both are resolved from providers at each get and passed to the
 * module's provideAddressesRepository. CacheAddresses is also a direct dependency of the add/edit
 * address middleware factory.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.addresses.cache.CacheAddresses;
import com.quatedor.mt.client.data.repositories.addresses.network.AddressesNetworkDataSource;
import com.quatedor.mt.client.domen.repositories.AddressesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAddressesRepositoryFactory implements Factory<AddressesRepository> {
  private final Provider<AddressesNetworkDataSource> addressesNetworkDataSourceProvider;

  private final Provider<CacheAddresses> cacheAddressesProvider;

  public ApplicationModule_ProvideAddressesRepositoryFactory(
      Provider<AddressesNetworkDataSource> addressesNetworkDataSourceProvider,
      Provider<CacheAddresses> cacheAddressesProvider) {
    this.addressesNetworkDataSourceProvider = addressesNetworkDataSourceProvider;
    this.cacheAddressesProvider = cacheAddressesProvider;
  }

  @Override
  public AddressesRepository get() {
    // The network data source is resolved before the cache. If its provider throws, the cache
    // provider is never asked.
    return provideAddressesRepository(addressesNetworkDataSourceProvider.get(), cacheAddressesProvider.get());
  }

  public static ApplicationModule_ProvideAddressesRepositoryFactory create(
      Provider<AddressesNetworkDataSource> addressesNetworkDataSourceProvider,
      Provider<CacheAddresses> cacheAddressesProvider) {
    // Equal to the constructor: providers are kept, not resolved.
    return new ApplicationModule_ProvideAddressesRepositoryFactory(addressesNetworkDataSourceProvider, cacheAddressesProvider);
  }

  public static AddressesRepository provideAddressesRepository(
      AddressesNetworkDataSource addressesNetworkDataSource, CacheAddresses cacheAddresses) {
    // A null repository from the module becomes a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideAddressesRepository(addressesNetworkDataSource, cacheAddresses));
  }
}
