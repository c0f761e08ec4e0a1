/*
 * Supplies SaveCorpFixedPointAddressInHistory in the same shape as the plain address-history
 * factory, but through its own module method. get() reads a GeocodingRepository from the provider
 * and passes it to ApplicationModule.INSTANCE.provideSaveCorpFixedPointAddressInHistory. The
 * returned use case must not be null, or NullPointerException is thrown.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.geocoding.SaveCorpFixedPointAddressInHistory;
import com.quatedor.mt.client.domen.repositories.GeocodingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSaveCorpFixedPointAddressInHistoryFactory implements Factory<SaveCorpFixedPointAddressInHistory> {
  private final Provider<GeocodingRepository> geocodingRepositoryProvider;

  public ApplicationModule_ProvideSaveCorpFixedPointAddressInHistoryFactory(Provider<GeocodingRepository> geocodingRepositoryProvider) {
    this.geocodingRepositoryProvider = geocodingRepositoryProvider;
  }

  @Override
  public SaveCorpFixedPointAddressInHistory get() {
    return provideSaveCorpFixedPointAddressInHistory(geocodingRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideSaveCorpFixedPointAddressInHistoryFactory create(Provider<GeocodingRepository> geocodingRepositoryProvider) {
    return new ApplicationModule_ProvideSaveCorpFixedPointAddressInHistoryFactory(geocodingRepositoryProvider);
  }

  /**
   * Static form for callers that already hold the repository; it skips the provider but keeps the
   * null check.
   */
  public static SaveCorpFixedPointAddressInHistory provideSaveCorpFixedPointAddressInHistory(GeocodingRepository geocodingRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideSaveCorpFixedPointAddressInHistory(geocodingRepository));
  }
}
