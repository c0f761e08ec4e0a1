/*
 * Supplies the CancelOrder interactor. get() resolves an OrderRepository and passes it through the
 * static provide method to ApplicationModule.INSTANCE, and that method rejects a null result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.orders.CancelOrder;
import com.quatedor.mt.client.domen.repositories.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCancelOrderFactory implements Factory<CancelOrder> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public ApplicationModule_ProvideCancelOrderFactory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  /**
   * Resolves orderRepositoryProvider on every call and calls the module again; no result is kept
   * between calls.
   */
  @Override
  public CancelOrder get() {
    return provideCancelOrder(orderRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideCancelOrderFactory create(Provider<OrderRepository> orderRepositoryProvider) {
    return new ApplicationModule_ProvideCancelOrderFactory(orderRepositoryProvider);
  }

  /**
   * Static so a caller holding an OrderRepository can skip the provider; a null from the module
   * throws a NullPointerException.
   */
  public static CancelOrder provideCancelOrder(OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideCancelOrder(orderRepository));
  }
}
