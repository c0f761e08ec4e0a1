/*
 * Creates LoadEta from an OrderRepository that a provider supplies, through the module's
 * provideLoadEta, and refuses a null result before Dagger injects it.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.orders.LoadEta;
import com.quatedor.mt.client.domen.repositories.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoadEtaFactory implements Factory<LoadEta> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public ApplicationModule_ProvideLoadEtaFactory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  /**
   * Fetches the repository and delegates each time; nothing is cached.
   */
  @Override
  public LoadEta get() {
    return provideLoadEta(orderRepositoryProvider.get());
  }

  /**
   * Wraps the provider; no lookup happens yet.
   */
  public static ApplicationModule_ProvideLoadEtaFactory create(Provider<OrderRepository> orderRepositoryProvider) {
    return new ApplicationModule_ProvideLoadEtaFactory(orderRepositoryProvider);
  }

  /**
   * A null module result triggers NullPointerException via checkNotNullFromProvides.
   */
  public static LoadEta provideLoadEta(OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLoadEta(orderRepository));
  }
}
