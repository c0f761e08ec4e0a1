/*
 * Supplies GetListCities by asking ApplicationModule.INSTANCE to build one from a
 * DiscoveryRepository, which is taken from a provider at the moment of each request.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.discovery.GetListCities;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetListCitiesFactory implements Factory<GetListCities> {
  /**
   * The only state of this factory; it is set once and never replaced.
   */
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  public ApplicationModule_ProvideGetListCitiesFactory(Provider<DiscoveryRepository> discoveryRepositoryProvider) {
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
  }

  @Override
  public GetListCities get() {
    return provideGetListCities(discoveryRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideGetListCitiesFactory create(Provider<DiscoveryRepository> discoveryRepositoryProvider) {
    return new ApplicationModule_ProvideGetListCitiesFactory(discoveryRepositoryProvider);
  }

  /**
   * The module's return value passes through checkNotNullFromProvides, which throws
   * NullPointerException on null rather than letting it reach injection sites.
   */
  public static GetListCities provideGetListCities(DiscoveryRepository discoveryRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideGetListCities(discoveryRepository));
  }
}
