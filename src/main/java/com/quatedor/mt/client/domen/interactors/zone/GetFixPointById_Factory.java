/*
 * Lets Dagger build GetFixPointById. The factory keeps a provider of ZonesRepository, and on each
 * get call it takes a repository from it and hands it to the GetFixPointById constructor through
 * newInstance.
 */
package com.quatedor.mt.client.domen.interactors.zone;

import com.quatedor.mt.client.domen.repositories.ZonesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFixPointById_Factory implements Factory<GetFixPointById> {
  private final Provider<ZonesRepository> zonesRepositoryProvider;

  public GetFixPointById_Factory(Provider<ZonesRepository> zonesRepositoryProvider) {
    this.zonesRepositoryProvider = zonesRepositoryProvider;
  }

  @Override
  public GetFixPointById get() {
    // Each call creates a new interactor, and the repository is requested from the provider every
    // time.
    return newInstance(zonesRepositoryProvider.get());
  }

  public static GetFixPointById_Factory create(
      Provider<ZonesRepository> zonesRepositoryProvider) {
    return new GetFixPointById_Factory(zonesRepositoryProvider);
  }

  public static GetFixPointById newInstance(ZonesRepository zonesRepository) {
    return new GetFixPointById(zonesRepository);
  }
}
