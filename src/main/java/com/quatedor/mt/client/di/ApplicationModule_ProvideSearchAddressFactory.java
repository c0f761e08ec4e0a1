/*
 * Supplies SearchAddress over a GeocodingRepository, the same repository type the history-saving
 * factories take. get() resolves the repository and passes it to
 * ApplicationModule.INSTANCE.provideSearchAddress. A null result throws NullPointerException.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.geocoding.SearchAddress;
import com.quatedor.mt.client.domen.repositories.GeocodingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSearchAddressFactory implements Factory<SearchAddress> {
  private final Provider<GeocodingRepository> geocodingRepositoryProvider;

  public ApplicationModule_ProvideSearchAddressFactory(Provider<GeocodingRepository> geocodingRepositoryProvider) {
    this.geocodingRepositoryProvider = geocodingRepositoryProvider;
  }

  @Override
  public SearchAddress get() {
    // No instance is kept between calls; the provider alone decides whether the repository is
    // shared.
    return provideSearchAddress(geocodingRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideSearchAddressFactory create(Provider<GeocodingRepository> geocodingRepositoryProvider) {
    return new ApplicationModule_ProvideSearchAddressFactory(geocodingRepositoryProvider);
  }

  public static SearchAddress provideSearchAddress(GeocodingRepository geocodingRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideSearchAddress(geocodingRepository));
  }
}
