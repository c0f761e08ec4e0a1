/*
 * Supplies CreatingOrderNetworkDataSourceImpl objects to Dagger from seven dependency Providers.
 * The first five carry the same types that BaseNetworkDataSourceImpl_Factory takes, and two more
 * supply a BaseNetworkDataSource and a ResponseInterceptor. The constructor and create only store
 * the Providers. Each get() resolves all seven in parameter order and passes them to newInstance,
 * which calls the CreatingOrderNetworkDataSourceImpl constructor in the same order. Nothing is
 * cached, so each get() builds a new object around whatever the Providers return.
 */
package com.quatedor.mt.client.data.repositories.creating_order;

import com.quatedor.mt.client.data.repositories.ResponseInterceptor;
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken;
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor;
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;
import com.quatedor.mt.client.util.FetchError;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CreatingOrderNetworkDataSourceImpl_Factory implements Factory<CreatingOrderNetworkDataSourceImpl> {
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  private final Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider;

  private final Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FetchError> fetchErrorProvider;

  /**
   * Supplies a BaseNetworkDataSource on top of the five dependencies of the same types a
   * BaseNetworkDataSourceImpl takes; whether it shares them with this object depends on how its
   * Provider is bound.
   */
  private final Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider;

  /**
   * Supplies the ResponseInterceptor, which is the last constructor argument.
   */
  private final Provider<ResponseInterceptor> responseInterceptorProvider;

  public CreatingOrderNetworkDataSourceImpl_Factory(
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
  public CreatingOrderNetworkDataSourceImpl get() {
    // Calls get() on all seven Providers for every request, in the order of newInstance's
    // parameters; a Provider that throws stops construction before the constructor runs.
    return newInstance(discoveryRepositoryProvider.get(), authenticationInterceptorRefreshTokenProvider.get(), internetConnectionInterceptorProvider.get(), ioDispatcherProvider.get(), fetchErrorProvider.get(), baseNetworkDataSourceProvider.get(), responseInterceptorProvider.get());
  }

  /**
   * Static entry point that wraps the seven Providers in a new factory without resolving any of
   * them.
   */
  public static CreatingOrderNetworkDataSourceImpl_Factory create(
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider,
      Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<FetchError> fetchErrorProvider,
      Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider,
      Provider<ResponseInterceptor> responseInterceptorProvider) {
    return new CreatingOrderNetworkDataSourceImpl_Factory(discoveryRepositoryProvider, authenticationInterceptorRefreshTokenProvider, internetConnectionInterceptorProvider, ioDispatcherProvider, fetchErrorProvider, baseNetworkDataSourceProvider, responseInterceptorProvider);
  }

  /**
   * Direct construction path for callers that already hold the seven dependencies; it adds nothing
   * beyond the constructor call.
   */
  public static CreatingOrderNetworkDataSourceImpl newInstance(
      DiscoveryRepository discoveryRepository,
      AuthenticationInterceptorRefreshToken authenticationInterceptorRefreshToken,
      InternetConnectionInterceptor internetConnectionInterceptor,
      CoroutineDispatcher ioDispatcher, FetchError fetchError,
      BaseNetworkDataSource baseNetworkDataSource, ResponseInterceptor responseInterceptor) {
    return new CreatingOrderNetworkDataSourceImpl(discoveryRepository, authenticationInterceptorRefreshToken, internetConnectionInterceptor, ioDispatcher, fetchError, baseNetworkDataSource, responseInterceptor);
  }
}
