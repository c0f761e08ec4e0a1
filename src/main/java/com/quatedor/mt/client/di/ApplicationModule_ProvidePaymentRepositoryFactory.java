/*
 * Creates the PaymentRepository from a PaymentNetworkDataSource through
 * ApplicationModule.INSTANCE. The repository then feeds the PayDebt and
 * GetUrlForAddNewPaymentMethod factories shown alongside it.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.payment.network.PaymentNetworkDataSource;
import com.quatedor.mt.client.domen.repositories.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePaymentRepositoryFactory implements Factory<PaymentRepository> {
  private final Provider<PaymentNetworkDataSource> paymentNetworkDataSourceProvider;

  public ApplicationModule_ProvidePaymentRepositoryFactory(Provider<PaymentNetworkDataSource> paymentNetworkDataSourceProvider) {
    this.paymentNetworkDataSourceProvider = paymentNetworkDataSourceProvider;
  }

  @Override
  public PaymentRepository get() {
    // The data source is fetched from its provider on every call. This factory does not reuse a
    // previously built repository.
    return providePaymentRepository(paymentNetworkDataSourceProvider.get());
  }

  public static ApplicationModule_ProvidePaymentRepositoryFactory create(Provider<PaymentNetworkDataSource> paymentNetworkDataSourceProvider) {
    return new ApplicationModule_ProvidePaymentRepositoryFactory(paymentNetworkDataSourceProvider);
  }

  /**
   * Static path taking a ready data source. checkNotNullFromProvides turns a null module result
   * into a NullPointerException.
   */
  public static PaymentRepository providePaymentRepository(PaymentNetworkDataSource paymentNetworkDataSource) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providePaymentRepository(paymentNetworkDataSource));
  }
}
