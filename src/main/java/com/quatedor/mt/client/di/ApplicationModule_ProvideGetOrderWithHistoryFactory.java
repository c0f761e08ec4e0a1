/*
 * Creates GetOrderWithHistory objects for Dagger from an OrderRepository, pulling the repository
 * from its provider and routing it through the module's provideGetOrderWithHistory with a null
 * check.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.orders.GetOrderWithHistory;
import com.quatedor.mt.client.domen.repositories.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetOrderWithHistoryFactory implements Factory<GetOrderWithHistory> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public ApplicationModule_ProvideGetOrderWithHistoryFactory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  /**
   * There is no caching: two calls mean two provider lookups and two module calls.
   */
  @Override
  public GetOrderWithHistory get() {
    return provideGetOrderWithHistory(orderRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; this is the static way to obtain the factory.
   */
  public static ApplicationModule_ProvideGetOrderWithHistoryFactory create(Provider<OrderRepository> orderRepositoryProvider) {
    return new ApplicationModule_ProvideGetOrderWithHistoryFactory(orderRepositoryProvider);
  }

  /**
   * Throws NullPointerException if the module gives back null; otherwise returns its object
   * unchanged.
   */
  public static GetOrderWithHistory provideGetOrderWithHistory(OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideGetOrderWithHistory(orderRepository));
  }
}
