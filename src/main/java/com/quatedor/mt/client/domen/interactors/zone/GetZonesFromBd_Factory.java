/*
 * Lets Dagger build GetZonesFromBd. The factory keeps a provider of ZonesRepository, and on each
 * get call it takes a repository from it and hands it to the GetZonesFromBd constructor through
 * newInstance.
 */
package com.quatedor.mt.client.domen.interactors.zone;

import com.quatedor.mt.client.domen.repositories.ZonesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetZonesFromBd_Factory implements Factory<GetZonesFromBd> {
  private final Provider<ZonesRepository> zonesRepositoryProvider;

  public GetZonesFromBd_Factory(Provider<ZonesRepository> zonesRepositoryProvider) {
    this.zonesRepositoryProvider = zonesRepositoryProvider;
  }

  @Override
  public GetZonesFromBd get() {
    return newInstance(zonesRepositoryProvider.get());
  }

  public static GetZonesFromBd_Factory create(
      Provider<ZonesRepository> zonesRepositoryProvider) {
    return new GetZonesFromBd_Factory(zonesRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository, bypassing the provider.
   */
  public static GetZonesFromBd newInstance(ZonesRepository zonesRepository) {
    return new GetZonesFromBd(zonesRepository);
  }
}
