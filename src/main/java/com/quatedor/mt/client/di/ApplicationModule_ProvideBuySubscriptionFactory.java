/*
 * Supplies the BuySubscription interactor. get() resolves a PaymentRepository from its provider
 * and passes it through the static provide method to ApplicationModule.INSTANCE, whose result must
 * not be null.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.payment_methods.BuySubscription;
import com.quatedor.mt.client.domen.repositories.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideBuySubscriptionFactory implements Factory<BuySubscription> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public ApplicationModule_ProvideBuySubscriptionFactory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  /**
   * Each call resolves the payment repository provider again; whether the same repository comes
   * back depends on that provider, not on this factory.
   */
  @Override
  public BuySubscription get() {
    return provideBuySubscription(paymentRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideBuySubscriptionFactory create(Provider<PaymentRepository> paymentRepositoryProvider) {
    return new ApplicationModule_ProvideBuySubscriptionFactory(paymentRepositoryProvider);
  }

  /**
   * A null returned by the module is rejected here with a NullPointerException rather than
   * reaching the caller.
   */
  public static BuySubscription provideBuySubscription(PaymentRepository paymentRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideBuySubscription(paymentRepository));
  }
}
