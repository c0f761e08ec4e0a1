/*
 * Dagger factory that assembles an AddEditAddressMiddleware from ten dependencies. These span the
 * address cache, discovery preferences, address search and history, address create, update and
 * delete, temporary-address storage and logout. The constructor and create only store providers,
 * and nothing is resolved until get. get asks every provider once per call and passes the results,
 * in parameter order, to the module's provideAddEditAddressMiddleware. The static provide method
 * can also be called directly with ready instances, skipping the providers.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.addresses.cache.CacheAddresses;
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferences;
import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.addresses.CreateAddress;
import com.quatedor.mt.client.domen.interactors.addresses.DeleteAddress;
import com.quatedor.mt.client.domen.interactors.addresses.GetTempAddress;
import com.quatedor.mt.client.domen.interactors.addresses.SaveTempAddress;
import com.quatedor.mt.client.domen.interactors.addresses.UpdateAddress;
import com.quatedor.mt.client.domen.interactors.geocoding.GetListAddressesHistory;
import com.quatedor.mt.client.domen.interactors.geocoding.SearchAddress;
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressMiddleware;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAddEditAddressMiddlewareFactory implements Factory<AddEditAddressMiddleware> {
  /**
   * Each provider is held for the factory's lifetime and queried again on every get; the factory
   * itself caches nothing.
   */
  private final Provider<CacheAddresses> cacheAddressesProvider;

  private final Provider<SearchAddress> searchAddressProvider;

  private final Provider<DiscoveryPreferences> discoveryPreferencesProvider;

  private final Provider<CreateAddress> createAddressProvider;

  private final Provider<UpdateAddress> updateAddressProvider;

  private final Provider<DeleteAddress> deleteAddressProvider;

  private final Provider<LogOut> logOutProvider;

  private final Provider<GetTempAddress> getTempAddressProvider;

  private final Provider<SaveTempAddress> saveTempAddressProvider;

  private final Provider<GetListAddressesHistory> getListAddressesHistoryProvider;

  public ApplicationModule_ProvideAddEditAddressMiddlewareFactory(
      Provider<CacheAddresses> cacheAddressesProvider,
      Provider<SearchAddress> searchAddressProvider,
      Provider<DiscoveryPreferences> discoveryPreferencesProvider,
      Provider<CreateAddress> createAddressProvider,
      Provider<UpdateAddress> updateAddressProvider,
      Provider<DeleteAddress> deleteAddressProvider, Provider<LogOut> logOutProvider,
      Provider<GetTempAddress> getTempAddressProvider,
      Provider<SaveTempAddress> saveTempAddressProvider,
      Provider<GetListAddressesHistory> getListAddressesHistoryProvider) {
    this.cacheAddressesProvider = cacheAddressesProvider;
    this.searchAddressProvider = searchAddressProvider;
    this.discoveryPreferencesProvider = discoveryPreferencesProvider;
    this.createAddressProvider = createAddressProvider;
    this.updateAddressProvider = updateAddressProvider;
    this.deleteAddressProvider = deleteAddressProvider;
    this.logOutProvider = logOutProvider;
    this.getTempAddressProvider = getTempAddressProvider;
    this.saveTempAddressProvider = saveTempAddressProvider;
    this.getListAddressesHistoryProvider = getListAddressesHistoryProvider;
  }

  @Override
  public AddEditAddressMiddleware get() {
    // Providers are called left to right, so the dependencies are obtained in this order on each
    // call. If one provider throws, the later ones are never asked and no middleware is built.
    return provideAddEditAddressMiddleware(cacheAddressesProvider.get(), searchAddressProvider.get(), discoveryPreferencesProvider.get(), createAddressProvider.get(), updateAddressProvider.get(), deleteAddressProvider.get(), logOutProvider.get(), getTempAddressProvider.get(), saveTempAddressProvider.get(), getListAddressesHistoryProvider.get());
  }

  public static ApplicationModule_ProvideAddEditAddressMiddlewareFactory create(
      Provider<CacheAddresses> cacheAddressesProvider,
      Provider<SearchAddress> searchAddressProvider,
      Provider<DiscoveryPreferences> discoveryPreferencesProvider,
      Provider<CreateAddress> createAddressProvider,
      Provider<UpdateAddress> updateAddressProvider,
      Provider<DeleteAddress> deleteAddressProvider, Provider<LogOut> logOutProvider,
      Provider<GetTempAddress> getTempAddressProvider,
      Provider<SaveTempAddress> saveTempAddressProvider,
      Provider<GetListAddressesHistory> getListAddressesHistoryProvider) {
    // Takes the providers in the same order as the constructor and does nothing beyond
    // constructing the factory.
    return new ApplicationModule_ProvideAddEditAddressMiddlewareFactory(cacheAddressesProvider, searchAddressProvider, discoveryPreferencesProvider, createAddressProvider, updateAddressProvider, deleteAddressProvider, logOutProvider, getTempAddressProvider, saveTempAddressProvider, getListAddressesHistoryProvider);
  }

  public static AddEditAddressMiddleware provideAddEditAddressMiddleware(
      CacheAddresses cacheAddresses, SearchAddress searchAddress,
      DiscoveryPreferences discoveryPreferences, CreateAddress createAddress,
      UpdateAddress updateAddress, DeleteAddress deleteAddress, LogOut logOut,
      GetTempAddress getTempAddress, SaveTempAddress saveTempAddress,
      GetListAddressesHistory getListAddressesHistory) {
    // A null middleware from the module method becomes a NullPointerException here instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideAddEditAddressMiddleware(cacheAddresses, searchAddress, discoveryPreferences, createAddress, updateAddress, deleteAddress, logOut, getTempAddress, saveTempAddress, getListAddressesHistory));
  }
}
