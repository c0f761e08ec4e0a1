/*
 * Builds DeletePaymentMethod objects from a PaymentRepository. get() resolves the repository from
 * its provider and hands it to the static provideDeletePaymentMethod, which delegates to
 * ApplicationModule.INSTANCE and null-checks the result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.DeletePaymentMethod;
import com.quatedor.mt.client.domen.repositories.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDeletePaymentMethodFactory implements Factory<DeletePaymentMethod> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public ApplicationModule_ProvideDeletePaymentMethodFactory(
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public DeletePaymentMethod get() {
    return provideDeletePaymentMethod(paymentRepositoryProvider.get());
  }

  /**
   * This static entry point is equivalent to the constructor: each call wraps the given provider
   * in a new factory.
   */
  public static ApplicationModule_ProvideDeletePaymentMethodFactory create(Provider<PaymentRepository> paymentRepositoryProvider) {
    return new ApplicationModule_ProvideDeletePaymentMethodFactory(paymentRepositoryProvider);
  }
  
  public static DeletePaymentMethod provideDeletePaymentMethod(PaymentRepository paymentRepository){
    // If the module method returns null, this line throws a NullPointerException instead of
    // passing the null on.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideDeletePaymentMethod(paymentRepository));
  }
}
