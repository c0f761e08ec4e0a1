/*
 * Supplies the GetAllLiveDataPaymentMethods interactor, built by ApplicationModule.INSTANCE from a
 * PaymentRepository. get() resolves the repository and passes it through the static provide
 * method, which null-checks the result before returning it.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods;
import com.quatedor.mt.client.domen.repositories.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetAllLiveDataPaymentMethodsFactory implements Factory<GetAllLiveDataPaymentMethods> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public ApplicationModule_ProvideGetAllLiveDataPaymentMethodsFactory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  /**
   * Every call resolves paymentRepositoryProvider again and asks the module again, so this factory
   * keeps no result of its own.
   */
  @Override
  public GetAllLiveDataPaymentMethods get() {
    return provideGetAllLiveDataPaymentMethods(paymentRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideGetAllLiveDataPaymentMethodsFactory create(Provider<PaymentRepository> paymentRepositoryProvider) {
    return new ApplicationModule_ProvideGetAllLiveDataPaymentMethodsFactory(paymentRepositoryProvider);
  }

  /**
   * Can be called with a PaymentRepository directly, bypassing the provider; Preconditions throws
   * a NullPointerException if the module returns null.
   */
  public static GetAllLiveDataPaymentMethods provideGetAllLiveDataPaymentMethods(PaymentRepository paymentRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideGetAllLiveDataPaymentMethods(paymentRepository));
  }
}
