/*
 * Supplies FindRoute objects from an OrderRepository, the same input the DeleteOrderRequest
 * factory uses. Each get() resolves the repository and delegates to
 * ApplicationModule.INSTANCE.provideFindRoute, and a null result is rejected.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.orders.FindRoute;
import com.quatedor.mt.client.domen.repositories.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFindRouteFactory implements Factory<FindRoute> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public ApplicationModule_ProvideFindRouteFactory(
      Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public FindRoute get() {
    // The repository is fetched fresh from the provider on each call rather than held by the
    // factory.
    return provideFindRoute(orderRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideFindRouteFactory create(Provider<OrderRepository> orderRepositoryProvider) {
    return new ApplicationModule_ProvideFindRouteFactory(orderRepositoryProvider);
  }
  public static FindRoute provideFindRoute(OrderRepository orderRepository){
    // A null from the module method turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideFindRoute(orderRepository));
  }
}
