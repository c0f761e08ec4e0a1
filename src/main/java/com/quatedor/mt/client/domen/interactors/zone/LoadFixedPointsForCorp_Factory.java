/*
 * Lets Dagger build LoadFixedPointsForCorp. The factory keeps a provider of ZonesRepository, and
 * on each get call it takes a repository from it and hands it to the LoadFixedPointsForCorp
 * constructor through newInstance.
 */
package com.quatedor.mt.client.domen.interactors.zone;

import com.quatedor.mt.client.domen.repositories.ZonesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadFixedPointsForCorp_Factory implements Factory<LoadFixedPointsForCorp> {
  private final Provider<ZonesRepository> zonesRepositoryProvider;

  public LoadFixedPointsForCorp_Factory(Provider<ZonesRepository> zonesRepositoryProvider) {
    this.zonesRepositoryProvider = zonesRepositoryProvider;
  }

  @Override
  public LoadFixedPointsForCorp get() {
    // Each call creates a new interactor, and the repository is requested from the provider every
    // time.
    return newInstance(zonesRepositoryProvider.get());
  }

  public static LoadFixedPointsForCorp_Factory create(
      Provider<ZonesRepository> zonesRepositoryProvider) {
    return new LoadFixedPointsForCorp_Factory(zonesRepositoryProvider);
  }

  public static LoadFixedPointsForCorp newInstance(ZonesRepository zonesRepository) {
    return new LoadFixedPointsForCorp(zonesRepository);
  }
}
