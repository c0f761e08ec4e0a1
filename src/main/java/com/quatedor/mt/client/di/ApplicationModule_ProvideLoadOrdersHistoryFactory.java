/*
 * Builds LoadOrdersHistory for Dagger by passing an OrderRepository from its provider to the
 * module's provideLoadOrdersHistory and null-checking the result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.orders.LoadOrdersHistory;
import com.quatedor.mt.client.domen.repositories.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoadOrdersHistoryFactory implements Factory<LoadOrdersHistory> {
  /**
   * The only field; the repository is fetched through it at request time.
   */
  private final Provider<OrderRepository> orderRepositoryProvider;

  public ApplicationModule_ProvideLoadOrdersHistoryFactory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  /**
   * Every call fetches the repository and asks the module anew; no result is stored.
   */
  @Override
  public LoadOrdersHistory get() {
    return provideLoadOrdersHistory(orderRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideLoadOrdersHistoryFactory create(Provider<OrderRepository> orderRepositoryProvider) {
    return new ApplicationModule_ProvideLoadOrdersHistoryFactory(orderRepositoryProvider);
  }

  /**
   * A null module result throws NullPointerException.
   */
  public static LoadOrdersHistory provideLoadOrdersHistory(OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLoadOrdersHistory(orderRepository));
  }
}
