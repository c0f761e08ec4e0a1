/*
 * Supplies a ZonesNetworkDataSource from six inputs: a FetchError, an
 * AuthenticationInterceptorRefreshToken, an InternetConnectionInterceptor, a DiscoveryRepository,
 * a BaseNetworkDataSource and a ResponseInterceptor. The constructor stores the six providers
 * without resolving any of them. get() asks each provider once, in field order, and passes the six
 * values by position to ApplicationModule.INSTANCE.provideZonesNetworkDataSource; a null result
 * throws NullPointerException. The ZonesRepository factory takes this data source as its first
 * input.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.ResponseInterceptor;
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken;
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor;
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource;
import com.quatedor.mt.client.data.repositories.zones.data_source.network.ZonesNetworkDataSource;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;
import com.quatedor.mt.client.util.FetchError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideZonesNetworkDataSourceFactory implements Factory<ZonesNetworkDataSource> {
  /**
   * The six provider fields match the module method's parameters one to one and in order. Adding
   * or reordering one means changing the constructor, create(), get() and the static method
   * together.
   */
  private final Provider<FetchError> fetchErrorProvider;
  private final Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider;
  private final Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider;
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;
  private final Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider;
  private final Provider<ResponseInterceptor> responseInterceptorProvider;

  public ApplicationModule_ProvideZonesNetworkDataSourceFactory(Provider<FetchError> fetchErrorProvider, Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider, Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider, Provider<DiscoveryRepository> discoveryRepositoryProvider, Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider, Provider<ResponseInterceptor> responseInterceptorProvider) {
    this.fetchErrorProvider = fetchErrorProvider;
    this.authenticationInterceptorRefreshTokenProvider = authenticationInterceptorRefreshTokenProvider;
    this.internetConnectionInterceptorProvider = internetConnectionInterceptorProvider;
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.baseNetworkDataSourceProvider = baseNetworkDataSourceProvider;
    this.responseInterceptorProvider = responseInterceptorProvider;
  }

  @Override
  public ZonesNetworkDataSource get() {
    // Java evaluates these calls left to right, so fetchErrorProvider is resolved first and
    // responseInterceptorProvider last. An exception from any provider leaves the later ones
    // unasked, and no data source is built.
    return provideZonesNetworkDataSource(fetchErrorProvider.get(), authenticationInterceptorRefreshTokenProvider.get(), internetConnectionInterceptorProvider.get(), discoveryRepositoryProvider.get(), baseNetworkDataSourceProvider.get(), responseInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideZonesNetworkDataSourceFactory create(Provider<FetchError> fetchErrorProvider, Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider, Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider, Provider<DiscoveryRepository> discoveryRepositoryProvider, Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider, Provider<ResponseInterceptor> responseInterceptorProvider) {
    return new ApplicationModule_ProvideZonesNetworkDataSourceFactory(fetchErrorProvider, authenticationInterceptorRefreshTokenProvider, internetConnectionInterceptorProvider, discoveryRepositoryProvider, baseNetworkDataSourceProvider, responseInterceptorProvider);
  }

  public static ZonesNetworkDataSource provideZonesNetworkDataSource(FetchError fetchError, AuthenticationInterceptorRefreshToken authenticationInterceptorRefreshToken, InternetConnectionInterceptor internetConnectionInterceptor, DiscoveryRepository discoveryRepository, BaseNetworkDataSource baseNetworkDataSource, ResponseInterceptor responseInterceptor) {
    // Each call builds the argument list again and calls the module, so whether the six inputs are
    // shared between data sources depends only on their providers.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideZonesNetworkDataSource(fetchError, authenticationInterceptorRefreshToken, internetConnectionInterceptor, discoveryRepository, baseNetworkDataSource, responseInterceptor));
  }
}
