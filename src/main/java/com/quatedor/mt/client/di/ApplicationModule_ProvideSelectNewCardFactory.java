/*
 * Supplies a SelectNewPaymentMethod built from a PaymentRepository, through a module method named
 * provideSelectNewCard. get() resolves the repository through its provider, passes it to
 * ApplicationModule.INSTANCE.provideSelectNewCard and throws NullPointerException if the module
 * gives null.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.payment_methods.SelectNewPaymentMethod;
import com.quatedor.mt.client.domen.repositories.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSelectNewCardFactory implements Factory<SelectNewPaymentMethod> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public ApplicationModule_ProvideSelectNewCardFactory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public SelectNewPaymentMethod get() {
    return provideSelectNewCard(paymentRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideSelectNewCardFactory create(Provider<PaymentRepository> paymentRepositoryProvider) {
    return new ApplicationModule_ProvideSelectNewCardFactory(paymentRepositoryProvider);
  }

  /**
   * Dagger binds by return type, so requests for SelectNewPaymentMethod land here whatever the
   * method is called.
   */
  public static SelectNewPaymentMethod provideSelectNewCard(PaymentRepository paymentRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideSelectNewCard(paymentRepository));
  }
}
