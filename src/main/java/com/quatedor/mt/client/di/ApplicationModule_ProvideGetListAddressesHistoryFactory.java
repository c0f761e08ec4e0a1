/*
 * Hands a GeocodingRepository from its provider to the module's provideGetListAddressesHistory
 * and, after a null check, returns that GetListAddressesHistory to Dagger.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.geocoding.GetListAddressesHistory;
import com.quatedor.mt.client.domen.repositories.GeocodingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetListAddressesHistoryFactory implements Factory<GetListAddressesHistory> {
  private final Provider<GeocodingRepository> geocodingRepositoryProvider;

  public ApplicationModule_ProvideGetListAddressesHistoryFactory(Provider<GeocodingRepository> geocodingRepositoryProvider) {
    this.geocodingRepositoryProvider = geocodingRepositoryProvider;
  }

  /**
   * Delegates to the static method so both paths share the same null check; the repository is
   * fetched anew on each call.
   */
  @Override
  public GetListAddressesHistory get() {
    return provideGetListAddressesHistory(geocodingRepositoryProvider.get());
  }

  /**
   * Static creator that only wraps the provider; it does not call it.
   */
  public static ApplicationModule_ProvideGetListAddressesHistoryFactory create(Provider<GeocodingRepository> geocodingRepositoryProvider) {
    return new ApplicationModule_ProvideGetListAddressesHistoryFactory(geocodingRepositoryProvider);
  }

  /**
   * checkNotNullFromProvides turns a null module result into a NullPointerException.
   */
  public static GetListAddressesHistory provideGetListAddressesHistory(GeocodingRepository geocodingRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideGetListAddressesHistory(geocodingRepository));
  }
}
