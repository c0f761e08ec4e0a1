/*
 * Supplies OrderNetworkDataSourceImpl objects for Dagger injection. The factory holds seven
 * providers, one for each constructor argument, and does not call them when it is built. Each
 * get() call asks every provider for a value and passes the results in a fixed order to
 * newInstance, which calls the constructor, so each call returns a new object. create is a static
 * way to build the factory from the same providers.
 */
package com.quatedor.mt.client.data.repositories.order;

import com.quatedor.mt.client.data.repositories.ResponseInterceptor;
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken;
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor;
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;
import com.quatedor.mt.client.util.FetchError;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OrderNetworkDataSourceImpl_Factory implements Factory<OrderNetworkDataSourceImpl> {
  /**
   * Each provider field feeds one constructor argument and is read only inside get.
   */
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  private final Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider;

  private final Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FetchError> fetchErrorProvider;

  private final Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider;

  private final Provider<ResponseInterceptor> responseInterceptorProvider;

  /**
   * Only stores the providers; no dependency is resolved until get runs.
   */
  public OrderNetworkDataSourceImpl_Factory(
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
  public OrderNetworkDataSourceImpl get() {
    // Calls the providers in constructor parameter order, ending with the response interceptor,
    // and builds a new instance on every call.
    return newInstance(discoveryRepositoryProvider.get(), authenticationInterceptorRefreshTokenProvider.get(), internetConnectionInterceptorProvider.get(), ioDispatcherProvider.get(), fetchErrorProvider.get(), baseNetworkDataSourceProvider.get(), responseInterceptorProvider.get());
  }

  /**
   * Same as calling the constructor; it gives callers a static entry point.
   */
  public static OrderNetworkDataSourceImpl_Factory create(
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider,
      Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<FetchError> fetchErrorProvider,
      Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider,
      Provider<ResponseInterceptor> responseInterceptorProvider) {
    return new OrderNetworkDataSourceImpl_Factory(discoveryRepositoryProvider, authenticationInterceptorRefreshTokenProvider, internetConnectionInterceptorProvider, ioDispatcherProvider, fetchErrorProvider, baseNetworkDataSourceProvider, responseInterceptorProvider);
  }

  /**
   * Lets callers build the object from values they already hold, bypassing the providers; the
   * argument order must match the OrderNetworkDataSourceImpl constructor.
   */
  public static OrderNetworkDataSourceImpl newInstance(DiscoveryRepository discoveryRepository,
      AuthenticationInterceptorRefreshToken authenticationInterceptorRefreshToken,
      InternetConnectionInterceptor internetConnectionInterceptor,
      CoroutineDispatcher ioDispatcher, FetchError fetchError,
      BaseNetworkDataSource baseNetworkDataSource, ResponseInterceptor responseInterceptor) {
    return new OrderNetworkDataSourceImpl(discoveryRepository, authenticationInterceptorRefreshToken, internetConnectionInterceptor, ioDispatcher, fetchError, baseNetworkDataSource, responseInterceptor);
  }
}
