/*
 * Supplies a DiscoveryNetwork built from a FetchError, an AuthenticationInterceptorRefreshToken
 * and an InternetConnectionInterceptor. get() resolves all three providers and passes them in that
 * order to the static provideDiscoveryNetworkImpl, which delegates to ApplicationModule.INSTANCE
 * and rejects a null result. Only providers are stored, so nothing is built until get() is called.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken;
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor;
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryNetwork;
import com.quatedor.mt.client.util.FetchError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDiscoveryNetworkImplFactory implements Factory<DiscoveryNetwork> {
  /**
   * FetchError is itself supplied without inputs by ApplicationModule_ProvideFetchErrorFactory in
   * this package.
   */
  private final Provider<FetchError> fetchErrorProvider;

  private final Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider;

  private final Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider;

  public ApplicationModule_ProvideDiscoveryNetworkImplFactory(
      Provider<FetchError> fetchErrorProvider,
      Provider<AuthenticationInterceptorRefreshToken>
          authenticationInterceptorRefreshTokenProvider,
      Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider) {
    this.fetchErrorProvider = fetchErrorProvider;
    this.authenticationInterceptorRefreshTokenProvider =
        authenticationInterceptorRefreshTokenProvider;
    this.internetConnectionInterceptorProvider = internetConnectionInterceptorProvider;
  }

  @Override
  public DiscoveryNetwork get() {
    // Java evaluates arguments left to right, so the fetch-error provider is queried first, then
    // the refresh-token interceptor, then the connection interceptor. An exception from an earlier
    // provider means the later ones are never asked.
    return provideDiscoveryNetworkImpl(fetchErrorProvider.get(), authenticationInterceptorRefreshTokenProvider.get(), internetConnectionInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideDiscoveryNetworkImplFactory create(
      Provider<FetchError> fetchErrorProvider,
      Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider,
      Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider) {
    return new ApplicationModule_ProvideDiscoveryNetworkImplFactory(fetchErrorProvider, authenticationInterceptorRefreshTokenProvider, internetConnectionInterceptorProvider);
  }
  
  /**
   * Being static, this can build the network from objects a caller already holds. The parameter
   * names differ from the fields, but the order matches the call in get().
   */
  public static DiscoveryNetwork provideDiscoveryNetworkImpl(FetchError fetchError, AuthenticationInterceptorRefreshToken interceptor, InternetConnectionInterceptor connectionInterceptor){
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideDiscoveryNetworkImpl(fetchError, interceptor, connectionInterceptor));
  }
}
