/*
 * Supplies the SaveAddressInHistory use case. get() takes a GeocodingRepository from its provider
 * and passes it to ApplicationModule.INSTANCE.provideSaveAddressInHistory. The result is checked
 * before it is returned, so a null from the module ends in NullPointerException. create() builds
 * the factory from the provider alone.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.geocoding.SaveAddressInHistory;
import com.quatedor.mt.client.domen.repositories.GeocodingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSaveAddressInHistoryFactory implements Factory<SaveAddressInHistory> {
  private final Provider<GeocodingRepository> geocodingRepositoryProvider;

  public ApplicationModule_ProvideSaveAddressInHistoryFactory(Provider<GeocodingRepository> geocodingRepositoryProvider) {
    this.geocodingRepositoryProvider = geocodingRepositoryProvider;
  }

  @Override
  public SaveAddressInHistory get() {
    // Looks the repository up afresh on each call; this class stores only the provider.
    return provideSaveAddressInHistory(geocodingRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideSaveAddressInHistoryFactory create(Provider<GeocodingRepository> geocodingRepositoryProvider) {
    return new ApplicationModule_ProvideSaveAddressInHistoryFactory(geocodingRepositoryProvider);
  }

  public static SaveAddressInHistory provideSaveAddressInHistory(GeocodingRepository geocodingRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideSaveAddressInHistory(geocodingRepository));
  }
}
