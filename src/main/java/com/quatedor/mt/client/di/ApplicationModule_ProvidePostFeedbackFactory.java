/*
 * Creates a PostFeedback from the OrderRepository by delegating to ApplicationModule.INSTANCE. The
 * repository is resolved anew on every get() call.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.orders.PostFeedback;
import com.quatedor.mt.client.domen.repositories.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePostFeedbackFactory implements Factory<PostFeedback> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public ApplicationModule_ProvidePostFeedbackFactory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public PostFeedback get() {
    // The repository provider is queried on each call and the module method is called again, with
    // no caching in this factory.
    return providePostFeedback(orderRepositoryProvider.get());
  }

  public static ApplicationModule_ProvidePostFeedbackFactory create(Provider<OrderRepository> orderRepositoryProvider) {
    return new ApplicationModule_ProvidePostFeedbackFactory(orderRepositoryProvider);
  }

  /**
   * Static variant for a caller holding an OrderRepository. It throws a NullPointerException if
   * the module gives back null.
   */
  public static PostFeedback providePostFeedback(OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providePostFeedback(orderRepository));
  }
}
