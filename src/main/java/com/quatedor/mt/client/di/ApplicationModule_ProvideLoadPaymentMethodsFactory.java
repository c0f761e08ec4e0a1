/*
 * Supplies LoadPaymentMethods: a PaymentRepository taken from the injected provider goes into
 * ApplicationModule.INSTANCE.provideLoadPaymentMethods, and the result is returned only when it is
 * not null.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods;
import com.quatedor.mt.client.domen.repositories.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoadPaymentMethodsFactory implements Factory<LoadPaymentMethods> {
  /**
   * Kept as a provider so the repository is resolved per request.
   */
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public ApplicationModule_ProvideLoadPaymentMethodsFactory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  /**
   * Shares the static path, so the same null check covers both ways in.
   */
  @Override
  public LoadPaymentMethods get() {
    return provideLoadPaymentMethods(paymentRepositoryProvider.get());
  }

  /**
   * Wraps the provider only.
   */
  public static ApplicationModule_ProvideLoadPaymentMethodsFactory create(Provider<PaymentRepository> paymentRepositoryProvider) {
    return new ApplicationModule_ProvideLoadPaymentMethodsFactory(paymentRepositoryProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException on null.
   */
  public static LoadPaymentMethods provideLoadPaymentMethods(PaymentRepository paymentRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLoadPaymentMethods(paymentRepository));
  }
}
