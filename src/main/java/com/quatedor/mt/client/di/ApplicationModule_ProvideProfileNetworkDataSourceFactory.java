/*
 * Assembles a ProfileNetworkDataSource from five collaborators: discovery preferences, a
 * token-refresh authentication interceptor, an internet-connection interceptor, a
 * BaseNetworkDataSource and a response interceptor. It differs from the order and payment data
 * source factories in two ways: it takes DiscoveryPreferences instead of a DiscoveryRepository,
 * and it takes no FetchError. The constructor records the providers only. get() resolves them and
 * forwards the instances to ApplicationModule.INSTANCE through the static provide method, which
 * rejects null.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.ResponseInterceptor;
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken;
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor;
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource;
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferences;
import com.quatedor.mt.client.data.repositories.profile.data_sources.netwotk.ProfileNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideProfileNetworkDataSourceFactory implements Factory<ProfileNetworkDataSource> {
  /**
   * Five providers, stored in the same order as the module method's parameters, so get() can
   * forward them positionally.
   */
  private final Provider<DiscoveryPreferences> discoveryPreferencesProvider;
  private final Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider;
  private final Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider;
  private final Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider;
  private final Provider<ResponseInterceptor> responseInterceptorProvider;

  /**
   * The providers are neither called nor null-checked here. A null provider fails with a
   * NullPointerException on the first get().
   */
  public ApplicationModule_ProvideProfileNetworkDataSourceFactory(Provider<DiscoveryPreferences> discoveryPreferencesProvider, Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider, Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider, Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider, Provider<ResponseInterceptor> responseInterceptorProvider) {
    this.discoveryPreferencesProvider = discoveryPreferencesProvider;
    this.authenticationInterceptorRefreshTokenProvider = authenticationInterceptorRefreshTokenProvider;
    this.internetConnectionInterceptorProvider = internetConnectionInterceptorProvider;
    this.baseNetworkDataSourceProvider = baseNetworkDataSourceProvider;
    this.responseInterceptorProvider = responseInterceptorProvider;
  }

  @Override
  public ProfileNetworkDataSource get() {
    // Arguments are evaluated left to right, so discovery preferences are resolved first and the
    // response interceptor last. If any provider throws, the remaining ones are not queried and
    // the module is not called.
    return provideProfileNetworkDataSource(discoveryPreferencesProvider.get(), authenticationInterceptorRefreshTokenProvider.get(), internetConnectionInterceptorProvider.get(), baseNetworkDataSourceProvider.get(), responseInterceptorProvider.get());
  }

  /**
   * Static construction method. It keeps the same provider order as the constructor.
   */
  public static ApplicationModule_ProvideProfileNetworkDataSourceFactory create(Provider<DiscoveryPreferences> discoveryPreferencesProvider, Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider, Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider, Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider, Provider<ResponseInterceptor> responseInterceptorProvider) {
    return new ApplicationModule_ProvideProfileNetworkDataSourceFactory(discoveryPreferencesProvider, authenticationInterceptorRefreshTokenProvider, internetConnectionInterceptorProvider, baseNetworkDataSourceProvider, responseInterceptorProvider);
  }

  /**
   * Entry point for callers that already hold the five instances. checkNotNullFromProvides throws
   * a NullPointerException if ApplicationModule returns null.
   */
  public static ProfileNetworkDataSource provideProfileNetworkDataSource(DiscoveryPreferences discoveryPreferences, AuthenticationInterceptorRefreshToken authenticationInterceptorRefreshToken, InternetConnectionInterceptor internetConnectionInterceptor, BaseNetworkDataSource baseNetworkDataSource, ResponseInterceptor responseInterceptor) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideProfileNetworkDataSource(discoveryPreferences, authenticationInterceptorRefreshToken, internetConnectionInterceptor, baseNetworkDataSource, responseInterceptor));
  }
}
