/*
 * Creates PaymentRepositoryImpl objects for Dagger from two providers, one for the network data
 * source and one for the payment-methods DAO. get() resolves both providers and forwards the
 * results to newInstance, which calls the constructor; create wraps the two providers into a
 * factory.
 */
package com.quatedor.mt.client.data.repositories.payment;

import com.quatedor.mt.client.data.repositories.payment.network.PaymentNetworkDataSource;
import com.quatedor.mt.client.data.repositories.payment.rooms.PaymentMethodsWrapperDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentRepositoryImpl_Factory implements Factory<PaymentRepositoryImpl> {
  private final Provider<PaymentNetworkDataSource> paymentNetworkDataSourceProvider;

  private final Provider<PaymentMethodsWrapperDao> paymentMethodsWrapperDaoProvider;

  public PaymentRepositoryImpl_Factory(
      Provider<PaymentNetworkDataSource> paymentNetworkDataSourceProvider,
      Provider<PaymentMethodsWrapperDao> paymentMethodsWrapperDaoProvider) {
    this.paymentNetworkDataSourceProvider = paymentNetworkDataSourceProvider;
    this.paymentMethodsWrapperDaoProvider = paymentMethodsWrapperDaoProvider;
  }

  @Override
  public PaymentRepositoryImpl get() {
    // Both providers are asked again on every call, so repositories share the network source and
    // DAO only if those bindings are scoped elsewhere.
    return newInstance(paymentNetworkDataSourceProvider.get(), paymentMethodsWrapperDaoProvider.get());
  }

  public static PaymentRepositoryImpl_Factory create(
      Provider<PaymentNetworkDataSource> paymentNetworkDataSourceProvider,
      Provider<PaymentMethodsWrapperDao> paymentMethodsWrapperDaoProvider) {
    return new PaymentRepositoryImpl_Factory(paymentNetworkDataSourceProvider, paymentMethodsWrapperDaoProvider);
  }

  public static PaymentRepositoryImpl newInstance(
      PaymentNetworkDataSource paymentNetworkDataSource,
      PaymentMethodsWrapperDao paymentMethodsWrapperDao) {
    return new PaymentRepositoryImpl(paymentNetworkDataSource, paymentMethodsWrapperDao);
  }
}
