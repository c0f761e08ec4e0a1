/*
 * Provides GetRoutes to Dagger: get() takes a CreatingOrderRepository from the injected provider
 * and lets ApplicationModule.INSTANCE.provideGetRoutes build the object, which must not be null.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.creating_order.GetRoutes;
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetRoutesFactory implements Factory<GetRoutes> {
  private final Provider<CreatingOrderRepository> creatingOrderRepositoryProvider;

  public ApplicationModule_ProvideGetRoutesFactory(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    this.creatingOrderRepositoryProvider = creatingOrderRepositoryProvider;
  }

  /**
   * The repository is requested from the provider here, once per call.
   */
  @Override
  public GetRoutes get() {
    return provideGetRoutes(creatingOrderRepositoryProvider.get());
  }

  /**
   * Only wraps the provider; no repository is fetched yet.
   */
  public static ApplicationModule_ProvideGetRoutesFactory create(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    return new ApplicationModule_ProvideGetRoutesFactory(creatingOrderRepositoryProvider);
  }

  /**
   * Null-checks the module result with checkNotNullFromProvides, which throws NullPointerException
   * on null.
   */
  public static GetRoutes provideGetRoutes(CreatingOrderRepository creatingOrderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideGetRoutes(creatingOrderRepository));
  }
}
