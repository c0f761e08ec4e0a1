/*
 * Supplies a GeocodingRepository that ApplicationModule.INSTANCE builds from a
 * GeocodingDataSource. get() resolves the data source provider and passes the value through the
 * static provide method, which rejects a null result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.geocoding.data_sourse.GeocodingDataSource;
import com.quatedor.mt.client.domen.repositories.GeocodingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGeocodingRepositoryFactory implements Factory<GeocodingRepository> {
  private final Provider<GeocodingDataSource> geocodingDataSourceProvider;

  public ApplicationModule_ProvideGeocodingRepositoryFactory(Provider<GeocodingDataSource> geocodingDataSourceProvider) {
    this.geocodingDataSourceProvider = geocodingDataSourceProvider;
  }

  /**
   * Resolves geocodingDataSourceProvider on every call and asks the module again; this factory
   * caches nothing.
   */
  @Override
  public GeocodingRepository get() {
    return provideGeocodingRepository(geocodingDataSourceProvider.get());
  }

  public static ApplicationModule_ProvideGeocodingRepositoryFactory create(Provider<GeocodingDataSource> geocodingDataSourceProvider) {
    return new ApplicationModule_ProvideGeocodingRepositoryFactory(geocodingDataSourceProvider);
  }

  /**
   * Callable directly with a GeocodingDataSource, skipping the provider; a null module result
   * throws a NullPointerException via Preconditions.
   */
  public static GeocodingRepository provideGeocodingRepository(GeocodingDataSource geocodingDataSource) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideGeocodingRepository(geocodingDataSource));
  }
}
