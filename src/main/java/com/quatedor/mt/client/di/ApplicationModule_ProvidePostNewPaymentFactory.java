/*
 * Provides a GetUrlForAddNewPaymentMethod, built from the PaymentRepository by
 * ApplicationModule.INSTANCE.providePostNewPayment. This is the same type that the order creation
 * middleware factory takes as a dependency.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.GetUrlForAddNewPaymentMethod;
import com.quatedor.mt.client.domen.repositories.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePostNewPaymentFactory implements Factory<GetUrlForAddNewPaymentMethod> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public ApplicationModule_ProvidePostNewPaymentFactory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public GetUrlForAddNewPaymentMethod get() {
    // The payment repository is pulled from its provider each time. The module method runs again
    // on every call.
    return providePostNewPayment(paymentRepositoryProvider.get());
  }

  public static ApplicationModule_ProvidePostNewPaymentFactory create(Provider<PaymentRepository> paymentRepositoryProvider) {
    return new ApplicationModule_ProvidePostNewPaymentFactory(paymentRepositoryProvider);
  }

  /**
   * Static path taking the repository directly. A null result from the module is rejected with a
   * NullPointerException.
   */
  public static GetUrlForAddNewPaymentMethod providePostNewPayment(PaymentRepository paymentRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providePostNewPayment(paymentRepository));
  }
}
