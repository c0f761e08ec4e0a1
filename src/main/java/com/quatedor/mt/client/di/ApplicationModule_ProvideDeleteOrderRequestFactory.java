/*
 * Supplies DeleteOrderRequest objects. Each get() asks the stored provider for an OrderRepository
 * and passes it to ApplicationModule.INSTANCE.provideDeleteOrderRequest, and a null result is
 * rejected.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.orders.DeleteOrderRequest;
import com.quatedor.mt.client.domen.repositories.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDeleteOrderRequestFactory implements Factory<DeleteOrderRequest> {
  /**
   * A provider is kept instead of a repository, so the repository is only resolved when get()
   * runs, and it is asked for again on every call.
   */
  private final Provider<OrderRepository> orderRepositoryProvider;

  public ApplicationModule_ProvideDeleteOrderRequestFactory(
      Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public DeleteOrderRequest get() {
    return provideDeleteOrderRequest(orderRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideDeleteOrderRequestFactory create(Provider<OrderRepository> orderRepositoryProvider) {
    return new ApplicationModule_ProvideDeleteOrderRequestFactory(orderRepositoryProvider);
  }
  public static DeleteOrderRequest provideDeleteOrderRequest(OrderRepository orderRepository){
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // an injection site never receives null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideDeleteOrderRequest(orderRepository));
  }
}
