/*
 * Lets Dagger build LoadFixedPoints. The factory keeps a provider of ZonesRepository, and on each
 * get call it takes a repository from it and hands it to the LoadFixedPoints constructor through
 * newInstance.
 */
package com.quatedor.mt.client.domen.interactors.zone;

import com.quatedor.mt.client.domen.repositories.ZonesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadFixedPoints_Factory implements Factory<LoadFixedPoints> {
  private final Provider<ZonesRepository> zonesRepositoryProvider;

  public LoadFixedPoints_Factory(Provider<ZonesRepository> zonesRepositoryProvider) {
    this.zonesRepositoryProvider = zonesRepositoryProvider;
  }

  @Override
  public LoadFixedPoints get() {
    // Each call creates a new interactor, and the repository is requested from the provider every
    // time.
    return newInstance(zonesRepositoryProvider.get());
  }

  public static LoadFixedPoints_Factory create(
      Provider<ZonesRepository> zonesRepositoryProvider) {
    return new LoadFixedPoints_Factory(zonesRepositoryProvider);
  }

  public static LoadFixedPoints newInstance(ZonesRepository zonesRepository) {
    return new LoadFixedPoints(zonesRepository);
  }
}
