/*
 * Creates a PostOrderBoard from the OrderRepository by delegating to ApplicationModule.INSTANCE.
 * Each get() call resolves the repository again through its provider.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.orders.PostOrderBoard;
import com.quatedor.mt.client.domen.repositories.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePostOrderBoardFactory implements Factory<PostOrderBoard> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public ApplicationModule_ProvidePostOrderBoardFactory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public PostOrderBoard get() {
    // No instance is kept between calls. Each call re-queries the repository provider and calls
    // providePostOrderBoard again.
    return providePostOrderBoard(orderRepositoryProvider.get());
  }

  public static ApplicationModule_ProvidePostOrderBoardFactory create(Provider<OrderRepository> orderRepositoryProvider) {
    return new ApplicationModule_ProvidePostOrderBoardFactory(orderRepositoryProvider);
  }

  /**
   * Static variant for callers that already hold the repository. checkNotNullFromProvides throws a
   * NullPointerException on a null module result.
   */
  public static PostOrderBoard providePostOrderBoard(OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providePostOrderBoard(orderRepository));
  }
}
