/*
 * Lets Dagger build LoadChelnokZones. The factory keeps a provider of ZonesRepository, and on each
 * get call it takes a repository from it and hands it to the LoadChelnokZones constructor through
 * newInstance.
 */
package com.quatedor.mt.client.domen.interactors.zone;

import com.quatedor.mt.client.domen.repositories.ZonesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadChelnokZones_Factory implements Factory<LoadChelnokZones> {
  private final Provider<ZonesRepository> zonesRepositoryProvider;

  public LoadChelnokZones_Factory(Provider<ZonesRepository> zonesRepositoryProvider) {
    this.zonesRepositoryProvider = zonesRepositoryProvider;
  }

  @Override
  public LoadChelnokZones get() {
    // Each call creates a new interactor, and the repository is requested from the provider every
    // time.
    return newInstance(zonesRepositoryProvider.get());
  }

  public static LoadChelnokZones_Factory create(
      Provider<ZonesRepository> zonesRepositoryProvider) {
    return new LoadChelnokZones_Factory(zonesRepositoryProvider);
  }

  public static LoadChelnokZones newInstance(ZonesRepository zonesRepository) {
    return new LoadChelnokZones(zonesRepository);
  }
}
