/*
 * Supplies LoadDebt objects by giving a PaymentRepository from its provider to the module's
 * provideLoadDebt and checking the result for null.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt;
import com.quatedor.mt.client.domen.repositories.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoadDebtFactory implements Factory<LoadDebt> {
  /**
   * Resolved lazily: it is read inside get(), not in the constructor.
   */
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public ApplicationModule_ProvideLoadDebtFactory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  /**
   * Repeats the provider lookup on every call.
   */
  @Override
  public LoadDebt get() {
    return provideLoadDebt(paymentRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideLoadDebtFactory create(Provider<PaymentRepository> paymentRepositoryProvider) {
    return new ApplicationModule_ProvideLoadDebtFactory(paymentRepositoryProvider);
  }

  /**
   * Callable with a ready repository as well; null from the module ends in NullPointerException.
   */
  public static LoadDebt provideLoadDebt(PaymentRepository paymentRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLoadDebt(paymentRepository));
  }
}
