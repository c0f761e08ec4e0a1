/*
 * Supplies a BaseNetworkDataSource that ApplicationModule.INSTANCE assembles from a
 * DiscoveryRepository, an AuthenticationInterceptorRefreshToken, an InternetConnectionInterceptor
 * and a FetchError. The four providers are stored at construction and resolved only inside get().
 * get() forwards the values to the static provide method, which checks the module's result for
 * null before returning it.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken;
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor;
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;
import com.quatedor.mt.client.util.FetchError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideBaseDataSourceFactory implements Factory<BaseNetworkDataSource> {
  /**
   * Each provider field matches one parameter of the module method by type and position, and the
   * parameter types all differ.
   */
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;
  private final Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider;
  private final Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider;
  private final Provider<FetchError> fetchErrorProvider;

  public ApplicationModule_ProvideBaseDataSourceFactory(Provider<DiscoveryRepository> discoveryRepositoryProvider, Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider, Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider, Provider<FetchError> fetchErrorProvider) {
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.authenticationInterceptorRefreshTokenProvider = authenticationInterceptorRefreshTokenProvider;
    this.internetConnectionInterceptorProvider = internetConnectionInterceptorProvider;
    this.fetchErrorProvider = fetchErrorProvider;
  }

  /**
   * Resolves the four providers left to right, so the DiscoveryRepository is obtained first and
   * the FetchError last. An exception from any provider ends get() before the module is called.
   */
  @Override
  public BaseNetworkDataSource get() {
    return provideBaseDataSource(discoveryRepositoryProvider.get(), authenticationInterceptorRefreshTokenProvider.get(), internetConnectionInterceptorProvider.get(), fetchErrorProvider.get());
  }

  /**
   * Returns a new factory on every call; that factory holds only the providers passed in here.
   */
  public static ApplicationModule_ProvideBaseDataSourceFactory create(Provider<DiscoveryRepository> discoveryRepositoryProvider, Provider<AuthenticationInterceptorRefreshToken> authenticationInterceptorRefreshTokenProvider, Provider<InternetConnectionInterceptor> internetConnectionInterceptorProvider, Provider<FetchError> fetchErrorProvider) {
    return new ApplicationModule_ProvideBaseDataSourceFactory(discoveryRepositoryProvider, authenticationInterceptorRefreshTokenProvider, internetConnectionInterceptorProvider, fetchErrorProvider);
  }

  /**
   * Can be called without a factory when all four values are already at hand; a null from the
   * module becomes a NullPointerException here.
   */
  public static BaseNetworkDataSource provideBaseDataSource(DiscoveryRepository discoveryRepository, AuthenticationInterceptorRefreshToken authenticationInterceptorRefreshToken, InternetConnectionInterceptor internetConnectionInterceptor, FetchError fetchError) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideBaseDataSource(discoveryRepository, authenticationInterceptorRefreshToken, internetConnectionInterceptor, fetchError));
  }
}
