/*
 * Dagger factory that builds an AddressesNetworkDataSource. Its inputs are a discovery repository,
 * two request interceptors, a FetchError helper, a base network data source and a response
 * interceptor. Providers are stored at construction and resolved only in get. get delegates to the
 * module's provideAddressesNetworkDataSource and rejects a null result. The data source it yields
 * is one of the inputs of the addresses repository factory.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.ResponseInterceptor;
import com.quatedor.mt.client.data.repositories.addresses.network.AddressesNetworkDataSource;
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken;
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor;
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;
import com.quatedor.mt.client.util.FetchError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAddressesNetworkDataSourceFactory implements Factory<AddressesNetworkDataSource> {
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  /**
   * The interceptor providers are passed through untouched. This factory does nothing to arrange
   * or chain the interceptors; all of that happens inside the module method.
   */
  private final Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider;

  private final Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider;

  /**
   * FetchError and BaseNetworkDataSource are also inputs of the auth network data source factory.
   */
  private final Provider<FetchError> fetchErrorProvider;

  private final Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider;

  private final Provider<ResponseInterceptor> responseInterceptorProvider;

  public ApplicationModule_ProvideAddressesNetworkDataSourceFactory(
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider,
      Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider,
      Provider<FetchError> fetchErrorProvider,
      Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider,
      Provider<ResponseInterceptor> responseInterceptorProvider) {
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.authenticationInterceptorRefreshTokenProvider = authenticationInterceptorRefreshTokenProvider;
    this.internetConnectionInterceptorProvider = internetConnectionInterceptorProvider;
    this.fetchErrorProvider = fetchErrorProvider;
    this.baseNetworkDataSourceProvider = baseNetworkDataSourceProvider;
    this.responseInterceptorProvider = responseInterceptorProvider;
  }

  @Override
  public AddressesNetworkDataSource get() {
    // Each call resolves all six providers in declaration order and then asks the module for the
    // data source. A provider failure stops the rest from being queried.
    return provideAddressesNetworkDataSource(discoveryRepositoryProvider.get(), authenticationInterceptorRefreshTokenProvider.get(), internetConnectionInterceptorProvider.get(), fetchErrorProvider.get(), baseNetworkDataSourceProvider.get(), responseInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideAddressesNetworkDataSourceFactory create(
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider,
      Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider,
      Provider<FetchError> fetchErrorProvider,
      Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider,
      Provider<ResponseInterceptor> responseInterceptorProvider) {
    // Only stores the six providers; calling create has no side effects on the dependency graph.
    return new ApplicationModule_ProvideAddressesNetworkDataSourceFactory(discoveryRepositoryProvider, authenticationInterceptorRefreshTokenProvider, internetConnectionInterceptorProvider, fetchErrorProvider, baseNetworkDataSourceProvider, responseInterceptorProvider);
  }

  public static AddressesNetworkDataSource provideAddressesNetworkDataSource(
      DiscoveryRepository discoveryRepository,
      AuthenticationInterceptorRefreshToken authenticationInterceptorRefreshToken,
      InternetConnectionInterceptor internetConnectionInterceptor, FetchError fetchError,
      BaseNetworkDataSource baseNetworkDataSource, ResponseInterceptor responseInterceptor) {
    // A null data source from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideAddressesNetworkDataSource(discoveryRepository, authenticationInterceptorRefreshToken, internetConnectionInterceptor, fetchError, baseNetworkDataSource, responseInterceptor));
  }
}
