/*
 * Assembles a PromotionsNetworkDataSource from six collaborators: a FetchError, discovery
 * preferences, a token-refresh authentication interceptor, an internet-connection interceptor, a
 * BaseNetworkDataSource and a response interceptor. The constructor and create() store one
 * provider per collaborator and call none of them. Each get() call resolves all six and passes
 * them to the static provide method. That method forwards them to ApplicationModule.INSTANCE and
 * rejects a null result. Here FetchError comes first in the parameter list, unlike the order and
 * payment factories, so the positions must be kept exactly as the module method declares them.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.ResponseInterceptor;
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken;
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor;
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource;
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferences;
import com.quatedor.mt.client.data.repositories.promotions.network.PromotionsNetworkDataSource;
import com.quatedor.mt.client.util.FetchError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePromotionsDataSourceFactory implements Factory<PromotionsNetworkDataSource> {
  /**
   * Fields follow the module method's parameter order, beginning with FetchError rather than with
   * the discovery source.
   */
  private final Provider<FetchError> fetchErrorProvider;
  private final Provider<DiscoveryPreferences> discoveryPreferencesProvider;
  private final Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider;
  private final Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider;
  private final Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider;
  private final Provider<ResponseInterceptor> responseInterceptorProvider;

  /**
   * Only the references are stored. A null provider goes unnoticed until get() dereferences it and
   * throws a NullPointerException.
   */
  public ApplicationModule_ProvidePromotionsDataSourceFactory(Provider<FetchError> fetchErrorProvider, Provider<DiscoveryPreferences> discoveryPreferencesProvider, Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider, Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider, Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider, Provider<ResponseInterceptor> responseInterceptorProvider) {
    this.fetchErrorProvider = fetchErrorProvider;
    this.discoveryPreferencesProvider = discoveryPreferencesProvider;
    this.authenticationInterceptorRefreshTokenProvider = authenticationInterceptorRefreshTokenProvider;
    this.internetConnectionInterceptorProvider = internetConnectionInterceptorProvider;
    this.baseNetworkDataSourceProvider = baseNetworkDataSourceProvider;
    this.responseInterceptorProvider = responseInterceptorProvider;
  }

  @Override
  public PromotionsNetworkDataSource get() {
    // Providers are invoked left to right, starting with the FetchError and ending with the
    // response interceptor. A throwing provider skips the later ones and the module call. No
    // result is reused across calls.
    return providePromotionsDataSource(fetchErrorProvider.get(), discoveryPreferencesProvider.get(), authenticationInterceptorRefreshTokenProvider.get(), internetConnectionInterceptorProvider.get(), baseNetworkDataSourceProvider.get(), responseInterceptorProvider.get());
  }

  /**
   * Static construction method. It passes the providers to the constructor in the same
   * FetchError-first order.
   */
  public static ApplicationModule_ProvidePromotionsDataSourceFactory create(Provider<FetchError> fetchErrorProvider, Provider<DiscoveryPreferences> discoveryPreferencesProvider, Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider, Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider, Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider, Provider<ResponseInterceptor> responseInterceptorProvider) {
    return new ApplicationModule_ProvidePromotionsDataSourceFactory(fetchErrorProvider, discoveryPreferencesProvider, authenticationInterceptorRefreshTokenProvider, internetConnectionInterceptorProvider, baseNetworkDataSourceProvider, responseInterceptorProvider);
  }

  /**
   * Static path for callers that already hold all six objects. A null data source from
   * ApplicationModule is turned into a NullPointerException by checkNotNullFromProvides.
   */
  public static PromotionsNetworkDataSource providePromotionsDataSource(FetchError fetchError, DiscoveryPreferences discoveryPreferences, AuthenticationInterceptorRefreshToken authenticationInterceptorRefreshToken, InternetConnectionInterceptor internetConnectionInterceptor, BaseNetworkDataSource baseNetworkDataSource, ResponseInterceptor responseInterceptor) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providePromotionsDataSource(fetchError, discoveryPreferences, authenticationInterceptorRefreshToken, internetConnectionInterceptor, baseNetworkDataSource, responseInterceptor));
  }
}
