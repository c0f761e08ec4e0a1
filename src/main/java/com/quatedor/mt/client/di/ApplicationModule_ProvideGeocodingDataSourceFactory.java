/*
 * Supplies a GeocodingDataSource assembled from six inputs: DiscoveryPreferences, an
 * AuthenticationInterceptorRefreshToken, an InternetConnectionInterceptor, a FetchError, a
 * BaseNetworkDataSource and a ResponseInterceptor. get() resolves every provider in that order and
 * passes the results to the static provideGeocodingDataSource, which forwards them to
 * ApplicationModule.INSTANCE and rejects a null result. The two interceptor types and FetchError
 * are the same inputs the DiscoveryNetwork factory takes, and DiscoveryPreferences is also
 * supplied by a sibling factory.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.ResponseInterceptor;
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken;
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor;
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource;
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferences;
import com.quatedor.mt.client.data.repositories.geocoding.data_sourse.GeocodingDataSource;
import com.quatedor.mt.client.util.FetchError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGeocodingDataSourceFactory implements Factory<GeocodingDataSource> {
  /**
   * DiscoveryPreferences is the Context-backed object from the DiscoveryPreferences factory; here
   * it becomes a geocoding dependency.
   */
  private final Provider<DiscoveryPreferences> discoveryPreferencesProvider;

  private final Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider;

  private final Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider;

  private final Provider<FetchError> fetchErrorProvider;

  private final Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider;

  private final Provider<ResponseInterceptor> responseInterceptorProvider;

  /**
   * The constructor only stores the six providers; none of them is queried until get() is called.
   */
  public ApplicationModule_ProvideGeocodingDataSourceFactory(
      Provider<DiscoveryPreferences> discoveryPreferencesProvider,
      Provider<AuthenticationInterceptorRefreshToken>
          authenticationInterceptorRefreshTokenProvider,
      Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider,
      Provider<FetchError> fetchErrorProvider,
      Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider,
      Provider<ResponseInterceptor> responseInterceptorProvider) {
    this.discoveryPreferencesProvider = discoveryPreferencesProvider;
    this.authenticationInterceptorRefreshTokenProvider =
        authenticationInterceptorRefreshTokenProvider;
    this.internetConnectionInterceptorProvider = internetConnectionInterceptorProvider;
    this.fetchErrorProvider = fetchErrorProvider;
    this.baseNetworkDataSourceProvider = baseNetworkDataSourceProvider;
    this.responseInterceptorProvider = responseInterceptorProvider;
  }

  @Override
  public GeocodingDataSource get() {
    // Arguments are evaluated left to right, so the preferences are resolved first and the
    // response interceptor last. If any provider throws, those after it are never queried, and the
    // module method is not called.
    return provideGeocodingDataSource(discoveryPreferencesProvider.get(), authenticationInterceptorRefreshTokenProvider.get(), internetConnectionInterceptorProvider.get(), fetchErrorProvider.get(), baseNetworkDataSourceProvider.get(), responseInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideGeocodingDataSourceFactory create(
      Provider<DiscoveryPreferences> discoveryPreferencesProvider,
      Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider,
      Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider,
      Provider<FetchError> fetchErrorProvider,
      Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider,
      Provider<ResponseInterceptor> responseInterceptorProvider) {
    // The arguments keep the constructor order. All six provider types differ, so a swapped pair
    // fails to compile instead of miswiring at runtime.
    return new ApplicationModule_ProvideGeocodingDataSourceFactory(discoveryPreferencesProvider, authenticationInterceptorRefreshTokenProvider, internetConnectionInterceptorProvider, fetchErrorProvider, baseNetworkDataSourceProvider, responseInterceptorProvider);
  }
  
  /**
   * The parameter names preferences, interceptor and connectionInterceptor are shorter than the
   * field names but keep the same positions. This lets a caller that already holds the six objects
   * build the data source without any providers.
   */
  public static GeocodingDataSource provideGeocodingDataSource(DiscoveryPreferences preferences, AuthenticationInterceptorRefreshToken interceptor, InternetConnectionInterceptor connectionInterceptor, FetchError fetchError, BaseNetworkDataSource baseNetworkDataSource, ResponseInterceptor responseInterceptor){
    // The null check sits after the module call, so a null GeocodingDataSource fails here with a
    // NullPointerException and is never handed to an injection site.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideGeocodingDataSource(preferences, interceptor, connectionInterceptor, fetchError, baseNetworkDataSource, responseInterceptor));
  }
}
