/*
 * Creates a PayDebt from a PaymentRepository via ApplicationModule.INSTANCE. The repository is
 * resolved from its provider on each get() call.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.payment_methods.PayDebt;
import com.quatedor.mt.client.domen.repositories.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePayDebtFactory implements Factory<PayDebt> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public ApplicationModule_ProvidePayDebtFactory(Provider<PaymentRepository> paymentRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public PayDebt get() {
    // Nothing is cached, so each get() call re-queries the repository provider and calls the
    // module method again.
    return providePayDebt(paymentRepositoryProvider.get());
  }

  public static ApplicationModule_ProvidePayDebtFactory create(Provider<PaymentRepository> paymentRepositoryProvider) {
    return new ApplicationModule_ProvidePayDebtFactory(paymentRepositoryProvider);
  }

  /**
   * Direct static path with instances in hand. It throws a NullPointerException if the module
   * returns null for PayDebt.
   */
  public static PayDebt providePayDebt(PaymentRepository paymentRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providePayDebt(paymentRepository));
  }
}
