/*
 * Assembles a PaymentNetworkDataSource from six collaborators: a discovery repository, a
 * token-refresh authentication interceptor, an internet-connection interceptor, a FetchError, a
 * BaseNetworkDataSource and a response interceptor. Only the providers are recorded at
 * construction. The objects are resolved each time get() runs and are then forwarded to
 * ApplicationModule.INSTANCE through the static provide method, which rejects null. The dependency
 * list and its order match the order network data source factory, so a change to the shared
 * interceptors affects both.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.ResponseInterceptor;
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken;
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor;
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource;
import com.quatedor.mt.client.data.repositories.payment.network.PaymentNetworkDataSource;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;
import com.quatedor.mt.client.util.FetchError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePaymentNetworkDataSourceFactory implements Factory<PaymentNetworkDataSource> {
  /**
   * Six providers, one per module parameter, stored in parameter order so that get() can pass them
   * through positionally.
   */
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;
  private final Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider;
  private final Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider;
  private final Provider<FetchError> fetchErrorProvider;
  private final Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider;
  private final Provider<ResponseInterceptor> responseInterceptorProvider;

  /**
   * The constructor performs no validation and no lookups. A null provider surfaces only as a
   * NullPointerException during get().
   */
  public ApplicationModule_ProvidePaymentNetworkDataSourceFactory(Provider<DiscoveryRepository> discoveryRepositoryProvider, Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider, Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider, Provider<FetchError> fetchErrorProvider, Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider, Provider<ResponseInterceptor> responseInterceptorProvider) {
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.authenticationInterceptorRefreshTokenProvider = authenticationInterceptorRefreshTokenProvider;
    this.internetConnectionInterceptorProvider = internetConnectionInterceptorProvider;
    this.fetchErrorProvider = fetchErrorProvider;
    this.baseNetworkDataSourceProvider = baseNetworkDataSourceProvider;
    this.responseInterceptorProvider = responseInterceptorProvider;
  }

  @Override
  public PaymentNetworkDataSource get() {
    // Argument evaluation runs left to right, so the discovery repository is resolved first and
    // the response interceptor last. An exception from any provider aborts the call before the
    // module method runs. No result is kept between calls.
    return providePaymentNetworkDataSource(discoveryRepositoryProvider.get(), authenticationInterceptorRefreshTokenProvider.get(), internetConnectionInterceptorProvider.get(), fetchErrorProvider.get(), baseNetworkDataSourceProvider.get(), responseInterceptorProvider.get());
  }

  /**
   * Static construction method. It passes the providers straight to the constructor in the same
   * order.
   */
  public static ApplicationModule_ProvidePaymentNetworkDataSourceFactory create(Provider<DiscoveryRepository> discoveryRepositoryProvider, Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider, Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider, Provider<FetchError> fetchErrorProvider, Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider, Provider<ResponseInterceptor> responseInterceptorProvider) {
    return new ApplicationModule_ProvidePaymentNetworkDataSourceFactory(discoveryRepositoryProvider, authenticationInterceptorRefreshTokenProvider, internetConnectionInterceptorProvider, fetchErrorProvider, baseNetworkDataSourceProvider, responseInterceptorProvider);
  }

  /**
   * Entry point for callers that already hold all six objects. A null return from
   * ApplicationModule becomes a NullPointerException here instead of reaching the caller.
   */
  public static PaymentNetworkDataSource providePaymentNetworkDataSource(DiscoveryRepository discoveryRepository, AuthenticationInterceptorRefreshToken authenticationInterceptorRefreshToken, InternetConnectionInterceptor internetConnectionInterceptor, FetchError fetchError, BaseNetworkDataSource baseNetworkDataSource, ResponseInterceptor responseInterceptor) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providePaymentNetworkDataSource(discoveryRepository, authenticationInterceptorRefreshToken, internetConnectionInterceptor, fetchError, baseNetworkDataSource, responseInterceptor));
  }
}
