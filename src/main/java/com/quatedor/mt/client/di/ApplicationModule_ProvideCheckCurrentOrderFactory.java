/*
 * Supplies a LoadCurrentOrders interactor through the module method provideCheckCurrentOrder.
 * get() resolves an OrderRepository and passes it through the static provide method, which
 * null-checks what ApplicationModule.INSTANCE returns.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.orders.LoadCurrentOrders;
import com.quatedor.mt.client.domen.repositories.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCheckCurrentOrderFactory implements Factory<LoadCurrentOrders> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public ApplicationModule_ProvideCheckCurrentOrderFactory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  /**
   * Every call resolves the repository provider again and asks the module again; this factory
   * holds no result.
   */
  @Override
  public LoadCurrentOrders get() {
    return provideCheckCurrentOrder(orderRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideCheckCurrentOrderFactory create(Provider<OrderRepository> orderRepositoryProvider) {
    return new ApplicationModule_ProvideCheckCurrentOrderFactory(orderRepositoryProvider);
  }

  /**
   * Returns the module's LoadCurrentOrders unchanged unless it is null, in which case
   * Preconditions throws a NullPointerException.
   */
  public static LoadCurrentOrders provideCheckCurrentOrder(OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideCheckCurrentOrder(orderRepository));
  }
}
