/*
 * Supplies the GetAddressByLocation interactor through the module method
 * provideGetAddressFromLocation, built from a GeocodingRepository. get() resolves the repository
 * and passes it through the static provide method, which null-checks the module's result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.geocoding.GetAddressByLocation;
import com.quatedor.mt.client.domen.repositories.GeocodingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetAddressFromLocationFactory implements Factory<GetAddressByLocation> {
  private final Provider<GeocodingRepository> geocodingRepositoryProvider;

  public ApplicationModule_ProvideGetAddressFromLocationFactory(Provider<GeocodingRepository> geocodingRepositoryProvider) {
    this.geocodingRepositoryProvider = geocodingRepositoryProvider;
  }

  /**
   * Each call resolves the geocoding repository provider again; any reuse of that repository is up
   * to the provider, not this factory.
   */
  @Override
  public GetAddressByLocation get() {
    return provideGetAddressFromLocation(geocodingRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideGetAddressFromLocationFactory create(Provider<GeocodingRepository> geocodingRepositoryProvider) {
    return new ApplicationModule_ProvideGetAddressFromLocationFactory(geocodingRepositoryProvider);
  }

  /**
   * Returns the module's GetAddressByLocation unless it is null, in which case Preconditions
   * throws a NullPointerException.
   */
  public static GetAddressByLocation provideGetAddressFromLocation(GeocodingRepository geocodingRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideGetAddressFromLocation(geocodingRepository));
  }
}
