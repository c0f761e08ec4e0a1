/*
 * Creates MakeOrder objects for Dagger from an OrderRepository taken from a provider, via the
 * module's provideMakeOrder, after a null check.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.orders.MakeOrder;
import com.quatedor.mt.client.domen.repositories.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMakeOrderFactory implements Factory<MakeOrder> {
  /**
   * Read only in get(), so the repository is resolved per request.
   */
  private final Provider<OrderRepository> orderRepositoryProvider;

  public ApplicationModule_ProvideMakeOrderFactory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public MakeOrder get() {
    return provideMakeOrder(orderRepositoryProvider.get());
  }

  /**
   * Static creator that only wraps the provider.
   */
  public static ApplicationModule_ProvideMakeOrderFactory create(Provider<OrderRepository> orderRepositoryProvider) {
    return new ApplicationModule_ProvideMakeOrderFactory(orderRepositoryProvider);
  }

  /**
   * Callable directly with a repository; a null module result throws NullPointerException.
   */
  public static MakeOrder provideMakeOrder(OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideMakeOrder(orderRepository));
  }
}
