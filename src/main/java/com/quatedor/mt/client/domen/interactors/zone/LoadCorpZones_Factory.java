/*
 * Lets Dagger build LoadCorpZones. The factory keeps a provider of ZonesRepository, and on each
 * get call it takes a repository from it and hands it to the LoadCorpZones constructor through
 * newInstance.
 */
package com.quatedor.mt.client.domen.interactors.zone;

import com.quatedor.mt.client.domen.repositories.ZonesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadCorpZones_Factory implements Factory<LoadCorpZones> {
  private final Provider<ZonesRepository> zonesRepositoryProvider;

  public LoadCorpZones_Factory(Provider<ZonesRepository> zonesRepositoryProvider) {
    this.zonesRepositoryProvider = zonesRepositoryProvider;
  }

  @Override
  public LoadCorpZones get() {
    return newInstance(zonesRepositoryProvider.get());
  }

  public static LoadCorpZones_Factory create(Provider<ZonesRepository> zonesRepositoryProvider) {
    return new LoadCorpZones_Factory(zonesRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository, bypassing the provider.
   */
  public static LoadCorpZones newInstance(ZonesRepository zonesRepository) {
    return new LoadCorpZones(zonesRepository);
  }
}
