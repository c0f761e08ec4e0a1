/*
 * Produces LoadUserSubscriptionsList for Dagger: a PaymentRepository is taken from the injected
 * provider on each get() and handed to the module's provideLoadUserSubscriptionsList, whose result
 * must not be null.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.payment_methods.LoadUserSubscriptionsList;
import com.quatedor.mt.client.domen.repositories.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoadUserSubscriptionsListFactory implements Factory<LoadUserSubscriptionsList> {
  /**
   * Held as a provider rather than a repository, so the lookup waits until a request.
   */
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public ApplicationModule_ProvideLoadUserSubscriptionsListFactory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public LoadUserSubscriptionsList get() {
    return provideLoadUserSubscriptionsList(paymentRepositoryProvider.get());
  }

  /**
   * Static creator; it wraps the provider without calling it.
   */
  public static ApplicationModule_ProvideLoadUserSubscriptionsListFactory create(Provider<PaymentRepository> paymentRepositoryProvider) {
    return new ApplicationModule_ProvideLoadUserSubscriptionsListFactory(paymentRepositoryProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException on a null module result.
   */
  public static LoadUserSubscriptionsList provideLoadUserSubscriptionsList(PaymentRepository paymentRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLoadUserSubscriptionsList(paymentRepository));
  }
}
