/*
 * Lets Dagger build LoadNearestFixedPoint. The factory keeps a provider of ZonesRepository, and on
 * each get call it takes a repository from it and hands it to the LoadNearestFixedPoint
 * constructor through newInstance.
 */
package com.quatedor.mt.client.domen.interactors.zone;

import com.quatedor.mt.client.domen.repositories.ZonesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadNearestFixedPoint_Factory implements Factory<LoadNearestFixedPoint> {
  private final Provider<ZonesRepository> zonesRepositoryProvider;

  public LoadNearestFixedPoint_Factory(Provider<ZonesRepository> zonesRepositoryProvider) {
    this.zonesRepositoryProvider = zonesRepositoryProvider;
  }

  @Override
  public LoadNearestFixedPoint get() {
    // Each call creates a new interactor, and the repository is requested from the provider every
    // time.
    return newInstance(zonesRepositoryProvider.get());
  }

  public static LoadNearestFixedPoint_Factory create(
      Provider<ZonesRepository> zonesRepositoryProvider) {
    return new LoadNearestFixedPoint_Factory(zonesRepositoryProvider);
  }

  public static LoadNearestFixedPoint newInstance(ZonesRepository zonesRepository) {
    return new LoadNearestFixedPoint(zonesRepository);
  }
}
