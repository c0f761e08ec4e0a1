/*
 * Dagger factory that produces an AuthNetworkDataSource from an AuthApi, a FetchError helper and a
 * BaseNetworkDataSource. get resolves the three providers on every call and hands them, in that
 * order, to the module's provideAuthNetworkDataSource. Its result is the network-side input of the
 * auth repository factory.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.authorization.AuthApi;
import com.quatedor.mt.client.data.repositories.authorization.network.AuthNetworkDataSource;
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource;
import com.quatedor.mt.client.util.FetchError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAuthNetworkDataSourceFactory implements Factory<AuthNetworkDataSource> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<FetchError> fetchErrorProvider;

  private final Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider;

  public ApplicationModule_ProvideAuthNetworkDataSourceFactory(Provider<AuthApi> authApiProvider,
      Provider<FetchError> fetchErrorProvider,
      Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider) {
    this.authApiProvider = authApiProvider;
    this.fetchErrorProvider = fetchErrorProvider;
    this.baseNetworkDataSourceProvider = baseNetworkDataSourceProvider;
  }

  @Override
  public AuthNetworkDataSource get() {
    // Nothing is cached between calls, so each get repeats the three provider lookups and the
    // module call.
    return provideAuthNetworkDataSource(authApiProvider.get(), fetchErrorProvider.get(), baseNetworkDataSourceProvider.get());
  }

  public static ApplicationModule_ProvideAuthNetworkDataSourceFactory create(
      Provider<AuthApi> authApiProvider, Provider<FetchError> fetchErrorProvider,
      Provider<BaseNetworkDataSource> baseNetworkDataSourceProvider) {
    // Only stores the providers; resolution waits until get.
    return new ApplicationModule_ProvideAuthNetworkDataSourceFactory(authApiProvider, fetchErrorProvider, baseNetworkDataSourceProvider);
  }

  public static AuthNetworkDataSource provideAuthNetworkDataSource(AuthApi authApi,
      FetchError fetchError, BaseNetworkDataSource baseNetworkDataSource) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideAuthNetworkDataSource(authApi, fetchError, baseNetworkDataSource));
  }
}
