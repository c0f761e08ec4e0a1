/*
 * Produces GetHikingRoutes on demand: a CreatingOrderRepository taken from the injected provider
 * goes into ApplicationModule.INSTANCE.provideGetHikingRoutes, and the result is checked for null
 * before it is returned.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.creating_order.GetHikingRoutes;
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetHikingRoutesFactory implements Factory<GetHikingRoutes> {
  /**
   * Kept as a Provider rather than a repository, so the lookup happens on each get() call.
   */
  private final Provider<CreatingOrderRepository> creatingOrderRepositoryProvider;

  public ApplicationModule_ProvideGetHikingRoutesFactory(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    this.creatingOrderRepositoryProvider = creatingOrderRepositoryProvider;
  }

  @Override
  public GetHikingRoutes get() {
    return provideGetHikingRoutes(creatingOrderRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideGetHikingRoutesFactory create(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    return new ApplicationModule_ProvideGetHikingRoutesFactory(creatingOrderRepositoryProvider);
  }

  /**
   * Usable without a factory instance when the repository is already at hand; null from the module
   * throws NullPointerException.
   */
  public static GetHikingRoutes provideGetHikingRoutes(CreatingOrderRepository creatingOrderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideGetHikingRoutes(creatingOrderRepository));
  }
}
