/*
 * Supplies BaseNetworkDataSourceImpl objects to Dagger from five dependency Providers. The
 * constructor and create only store the Providers without resolving them. Each get() call asks
 * every Provider for its value in declaration order and hands the five results to newInstance,
 * which passes them straight to the BaseNetworkDataSourceImpl constructor. No instance is cached
 * here, so whether callers see a shared or fresh object depends on how the Providers and the
 * caller scope them.
 */
package com.quatedor.mt.client.data.repositories.base;

import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken;
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;
import com.quatedor.mt.client.util.FetchError;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BaseNetworkDataSourceImpl_Factory implements Factory<BaseNetworkDataSourceImpl> {
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  private final Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider;

  private final Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider;

  /**
   * Supplies the CoroutineDispatcher that is passed to the constructor's ioDispatcher parameter.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FetchError> fetchErrorProvider;

  public BaseNetworkDataSourceImpl_Factory(
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider,
      Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<FetchError> fetchErrorProvider) {
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.authenticationInterceptorRefreshTokenProvider = authenticationInterceptorRefreshTokenProvider;
    this.internetConnectionInterceptorProvider = internetConnectionInterceptorProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.fetchErrorProvider = fetchErrorProvider;
  }

  @Override
  public BaseNetworkDataSourceImpl get() {
    // Every Provider is queried on each call, so a new BaseNetworkDataSourceImpl is built every
    // time unless the caller keeps the result.
    return newInstance(discoveryRepositoryProvider.get(), authenticationInterceptorRefreshTokenProvider.get(), internetConnectionInterceptorProvider.get(), ioDispatcherProvider.get(), fetchErrorProvider.get());
  }

  /**
   * Static alternative to the constructor; it only wraps the five Providers and resolves none of
   * them.
   */
  public static BaseNetworkDataSourceImpl_Factory create(
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider,
      Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<FetchError> fetchErrorProvider) {
    return new BaseNetworkDataSourceImpl_Factory(discoveryRepositoryProvider, authenticationInterceptorRefreshTokenProvider, internetConnectionInterceptorProvider, ioDispatcherProvider, fetchErrorProvider);
  }

  /**
   * Builds the object directly from dependencies the caller has already resolved, with no
   * Providers involved.
   */
  public static BaseNetworkDataSourceImpl newInstance(DiscoveryRepository discoveryRepository,
      AuthenticationInterceptorRefreshToken authenticationInterceptorRefreshToken,
      InternetConnectionInterceptor internetConnectionInterceptor,
      CoroutineDispatcher ioDispatcher, FetchError fetchError) {
    return new BaseNetworkDataSourceImpl(discoveryRepository, authenticationInterceptorRefreshToken, internetConnectionInterceptor, ioDispatcher, fetchError);
  }
}
