/*
 * Supplies LoadSubscriptionsForBuy by passing a PaymentRepository, resolved through a provider on
 * each request, to the module's provideLoadSubscriptionsForBuy and returning the result once it is
 * known to be non-null.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.payment_methods.LoadSubscriptionsForBuy;
import com.quatedor.mt.client.domen.repositories.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoadSubscriptionsForBuyFactory implements Factory<LoadSubscriptionsForBuy> {
  /**
   * Final provider; it is the factory's only field.
   */
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public ApplicationModule_ProvideLoadSubscriptionsForBuyFactory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  /**
   * Nothing is stored between calls; each one repeats the lookup and the module call.
   */
  @Override
  public LoadSubscriptionsForBuy get() {
    return provideLoadSubscriptionsForBuy(paymentRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideLoadSubscriptionsForBuyFactory create(Provider<PaymentRepository> paymentRepositoryProvider) {
    return new ApplicationModule_ProvideLoadSubscriptionsForBuyFactory(paymentRepositoryProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static LoadSubscriptionsForBuy provideLoadSubscriptionsForBuy(PaymentRepository paymentRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLoadSubscriptionsForBuy(paymentRepository));
  }
}
