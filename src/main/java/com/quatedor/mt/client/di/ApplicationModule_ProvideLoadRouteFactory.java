/*
 * Provides LoadRoute to Dagger: get() fetches a CreatingOrderRepository from its provider and lets
 * ApplicationModule.INSTANCE.provideLoadRoute build the object, which must not be null.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.creating_order.LoadRoute;
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoadRouteFactory implements Factory<LoadRoute> {
  /**
   * Read only inside get(), so the repository is not resolved when the factory is built.
   */
  private final Provider<CreatingOrderRepository> creatingOrderRepositoryProvider;

  public ApplicationModule_ProvideLoadRouteFactory(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    this.creatingOrderRepositoryProvider = creatingOrderRepositoryProvider;
  }

  /**
   * Nothing is kept between calls, so each one repeats the lookup and the module call.
   */
  @Override
  public LoadRoute get() {
    return provideLoadRoute(creatingOrderRepositoryProvider.get());
  }

  /**
   * Static creator that only stores the provider.
   */
  public static ApplicationModule_ProvideLoadRouteFactory create(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    return new ApplicationModule_ProvideLoadRouteFactory(creatingOrderRepositoryProvider);
  }

  /**
   * Null from the module raises NullPointerException.
   */
  public static LoadRoute provideLoadRoute(CreatingOrderRepository creatingOrderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLoadRoute(creatingOrderRepository));
  }
}
