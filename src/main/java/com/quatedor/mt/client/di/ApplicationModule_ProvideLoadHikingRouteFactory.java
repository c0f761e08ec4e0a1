/*
 * Builds LoadHikingRoute for injection by handing an OrderRepository from a provider to the
 * module's provideLoadHikingRoute and null-checking what comes back.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.orders.LoadHikingRoute;
import com.quatedor.mt.client.domen.repositories.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoadHikingRouteFactory implements Factory<LoadHikingRoute> {
  /**
   * The factory's single field, final and set in the constructor.
   */
  private final Provider<OrderRepository> orderRepositoryProvider;

  public ApplicationModule_ProvideLoadHikingRouteFactory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  /**
   * Each call looks up the repository again and calls the module again.
   */
  @Override
  public LoadHikingRoute get() {
    return provideLoadHikingRoute(orderRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideLoadHikingRouteFactory create(Provider<OrderRepository> orderRepositoryProvider) {
    return new ApplicationModule_ProvideLoadHikingRouteFactory(orderRepositoryProvider);
  }

  /**
   * Direct entry point when a repository is in hand; a null module result throws
   * NullPointerException.
   */
  public static LoadHikingRoute provideLoadHikingRoute(OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLoadHikingRoute(orderRepository));
  }
}
