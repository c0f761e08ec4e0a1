/*
 * Supplies PaymentNetworkDataSourceImpl to Dagger from seven stored providers. get() resolves each
 * provider once per call, in a fixed order, and hands the results to newInstance, which runs the
 * constructor. create builds the factory from the providers, while newInstance serves callers that
 * already hold all seven objects. The dependencies are a discovery repository, token-refresh and
 * connectivity interceptors, a coroutine dispatcher, an error helper, a base data source and a
 * response interceptor; the code here only passes them through unchanged.
 */
package com.quatedor.mt.client.data.repositories.payment.network;

import com.quatedor.mt.client.data.repositories.ResponseInterceptor;
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken;
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor;
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;
import com.quatedor.mt.client.util.FetchError;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PaymentNetworkDataSourceImpl_Factory implements Factory<PaymentNetworkDataSourceImpl> {
  /**
   * Each field keeps its provider unresolved; nothing is fetched until get() runs, so building the
   * factory only stores references.
   */
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  private final Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider;

  private final Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider;

  /**
   * Arrives as a plain CoroutineDispatcher, so which dispatcher the data source actually uses is
   * decided by the binding that supplies it, not here.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FetchError> fetchErrorProvider;

  private final Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider;

  private final Provider<ResponseInterceptor> responseInterceptorProvider;

  public PaymentNetworkDataSourceImpl_Factory(
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider,
      Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<FetchError> fetchErrorProvider,
      Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider,
      Provider<ResponseInterceptor> responseInterceptorProvider) {
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.authenticationInterceptorRefreshTokenProvider = authenticationInterceptorRefreshTokenProvider;
    this.internetConnectionInterceptorProvider = internetConnectionInterceptorProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.fetchErrorProvider = fetchErrorProvider;
    this.baseNetworkDataSourceProvider = baseNetworkDataSourceProvider;
    this.responseInterceptorProvider = responseInterceptorProvider;
  }

  @Override
  public PaymentNetworkDataSourceImpl get() {
    // All seven parameter types differ, so passing them in the wrong order fails to compile; every
    // call asks each provider again, and unscoped providers therefore yield fresh dependencies for
    // each new data source.
    return newInstance(discoveryRepositoryProvider.get(), authenticationInterceptorRefreshTokenProvider.get(), internetConnectionInterceptorProvider.get(), ioDispatcherProvider.get(), fetchErrorProvider.get(), baseNetworkDataSourceProvider.get(), responseInterceptorProvider.get());
  }

  public static PaymentNetworkDataSourceImpl_Factory create(
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider,
      Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<FetchError> fetchErrorProvider,
      Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider,
      Provider<ResponseInterceptor> responseInterceptorProvider) {
    return new PaymentNetworkDataSourceImpl_Factory(discoveryRepositoryProvider, authenticationInterceptorRefreshTokenProvider, internetConnectionInterceptorProvider, ioDispatcherProvider, fetchErrorProvider, baseNetworkDataSourceProvider, responseInterceptorProvider);
  }

  /**
   * Skips the providers entirely, so the caller must supply every argument; the values reach the
   * constructor unchanged and in the same order.
   */
  public static PaymentNetworkDataSourceImpl newInstance(DiscoveryRepository discoveryRepository,
      AuthenticationInterceptorRefreshToken authenticationInterceptorRefreshToken,
      InternetConnectionInterceptor internetConnectionInterceptor,
      CoroutineDispatcher ioDispatcher, FetchError fetchError,
      BaseNetworkDataSource baseNetworkDataSource, ResponseInterceptor responseInterceptor) {
    return new PaymentNetworkDataSourceImpl(discoveryRepository, authenticationInterceptorRefreshToken, internetConnectionInterceptor, ioDispatcher, fetchError, baseNetworkDataSource, responseInterceptor);
  }
}
