/*
 * Assembles an OrderNetworkDataSource from six collaborators: a discovery repository, a
 * token-refresh authentication interceptor, an internet-connection interceptor, a FetchError, a
 * BaseNetworkDataSource and a response interceptor. The constructor and create() only record one
 * provider per collaborator. Each get() call pulls all six from their providers and passes them to
 * the static provide method. That method forwards them unchanged to ApplicationModule.INSTANCE and
 * turns a null module result into an exception. The factory holds no state besides the six
 * providers and caches nothing, so whether callers share one data source depends on the module
 * method and on how this factory is wrapped.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.ResponseInterceptor;
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken;
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor;
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource;
import com.quatedor.mt.client.data.repositories.order.OrderNetworkDataSource;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;
import com.quatedor.mt.client.util.FetchError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOrderNetworkDataSourceFactory implements Factory<OrderNetworkDataSource> {
  /**
   * One provider per parameter of the module method, declared in the same order as that method's
   * parameters.
   */
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;
  private final Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider;
  private final Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider;
  private final Provider<FetchError> fetchErrorProvider;
  private final Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider;
  private final Provider<ResponseInterceptor> responseInterceptorProvider;

  /**
   * The providers are stored without a null check and without being called. A null provider only
   * fails later, with a NullPointerException, when get() dereferences it.
   */
  public ApplicationModule_ProvideOrderNetworkDataSourceFactory(Provider<DiscoveryRepository> discoveryRepositoryProvider, Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider, Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider, Provider<FetchError> fetchErrorProvider, Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider, Provider<ResponseInterceptor> responseInterceptorProvider) {
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.authenticationInterceptorRefreshTokenProvider = authenticationInterceptorRefreshTokenProvider;
    this.internetConnectionInterceptorProvider = internetConnectionInterceptorProvider;
    this.fetchErrorProvider = fetchErrorProvider;
    this.baseNetworkDataSourceProvider = baseNetworkDataSourceProvider;
    this.responseInterceptorProvider = responseInterceptorProvider;
  }

  @Override
  public OrderNetworkDataSource get() {
    // The arguments are evaluated left to right, so the six providers are invoked in declaration
    // order, from discovery repository to response interceptor. A provider that throws stops the
    // rest from being queried, and the module is not called.
    return provideOrderNetworkDataSource(discoveryRepositoryProvider.get(), authenticationInterceptorRefreshTokenProvider.get(), internetConnectionInterceptorProvider.get(), fetchErrorProvider.get(), baseNetworkDataSourceProvider.get(), responseInterceptorProvider.get());
  }

  /**
   * Static creation method with the same effect as the constructor. It accepts the providers in
   * the same order as the fields.
   */
  public static ApplicationModule_ProvideOrderNetworkDataSourceFactory create(Provider<DiscoveryRepository> discoveryRepositoryProvider, Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider, Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider, Provider<FetchError> fetchErrorProvider, Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider, Provider<ResponseInterceptor> responseInterceptorProvider) {
    return new ApplicationModule_ProvideOrderNetworkDataSourceFactory(discoveryRepositoryProvider, authenticationInterceptorRefreshTokenProvider, internetConnectionInterceptorProvider, fetchErrorProvider, baseNetworkDataSourceProvider, responseInterceptorProvider);
  }

  /**
   * Usable without any providers when all six instances are already at hand.
   * checkNotNullFromProvides throws a NullPointerException if ApplicationModule returns null, so
   * callers never receive a null data source.
   */
  public static OrderNetworkDataSource provideOrderNetworkDataSource(DiscoveryRepository discoveryRepository, AuthenticationInterceptorRefreshToken authenticationInterceptorRefreshToken, InternetConnectionInterceptor internetConnectionInterceptor, FetchError fetchError, BaseNetworkDataSource baseNetworkDataSource, ResponseInterceptor responseInterceptor) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideOrderNetworkDataSource(discoveryRepository, authenticationInterceptorRefreshToken, internetConnectionInterceptor, fetchError, baseNetworkDataSource, responseInterceptor));
  }
}
