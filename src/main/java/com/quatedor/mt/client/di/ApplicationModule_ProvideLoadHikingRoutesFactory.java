/*
 * Produces LoadHikingRoutes for Dagger: a CreatingOrderRepository is fetched from the injected
 * provider on each get() and passed to ApplicationModule.INSTANCE.provideLoadHikingRoutes, whose
 * result is checked for null.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.creating_order.LoadHikingRoutes;
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoadHikingRoutesFactory implements Factory<LoadHikingRoutes> {
  /**
   * Read only in get(), so constructing the factory does not touch the repository.
   */
  private final Provider<CreatingOrderRepository> creatingOrderRepositoryProvider;

  public ApplicationModule_ProvideLoadHikingRoutesFactory(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    this.creatingOrderRepositoryProvider = creatingOrderRepositoryProvider;
  }

  /**
   * Routes through the static method so both paths share one null check; no instance is kept.
   */
  @Override
  public LoadHikingRoutes get() {
    return provideLoadHikingRoutes(creatingOrderRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideLoadHikingRoutesFactory create(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    return new ApplicationModule_ProvideLoadHikingRoutesFactory(creatingOrderRepositoryProvider);
  }

  /**
   * Null from the module raises NullPointerException.
   */
  public static LoadHikingRoutes provideLoadHikingRoutes(CreatingOrderRepository creatingOrderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLoadHikingRoutes(creatingOrderRepository));
  }
}
