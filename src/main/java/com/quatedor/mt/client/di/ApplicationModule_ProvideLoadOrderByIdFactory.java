/*
 * Creates LoadOrderById objects from an OrderRepository taken from a provider, through
 * ApplicationModule.INSTANCE.provideLoadOrderById, and rejects null results.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.orders.LoadOrderById;
import com.quatedor.mt.client.domen.repositories.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoadOrderByIdFactory implements Factory<LoadOrderById> {
  /**
   * Resolved on each get(), not at construction.
   */
  private final Provider<OrderRepository> orderRepositoryProvider;

  public ApplicationModule_ProvideLoadOrderByIdFactory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  /**
   * Fetches the repository, then delegates to the static method.
   */
  @Override
  public LoadOrderById get() {
    return provideLoadOrderById(orderRepositoryProvider.get());
  }

  /**
   * Static creator; it stores the provider without calling it.
   */
  public static ApplicationModule_ProvideLoadOrderByIdFactory create(Provider<OrderRepository> orderRepositoryProvider) {
    return new ApplicationModule_ProvideLoadOrderByIdFactory(orderRepositoryProvider);
  }

  /**
   * Usable directly with a repository; null from the module ends in NullPointerException.
   */
  public static LoadOrderById provideLoadOrderById(OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLoadOrderById(orderRepository));
  }
}
