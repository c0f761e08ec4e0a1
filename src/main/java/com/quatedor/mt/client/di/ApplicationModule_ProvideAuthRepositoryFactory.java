/*
 * Dagger factory that creates an AuthRepository from an AuthNetworkDataSource and an
 * AuthPreferencesDataSource. Nothing is resolved until get. get asks both providers and passes
 * their results to the module's provideAuthRepository.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.authorization.network.AuthNetworkDataSource;
import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSource;
import com.quatedor.mt.client.domen.repositories.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<AuthNetworkDataSource> authNetworkDataSourceProvider;

  private final Provider<AuthPreferencesDataSource> authPreferencesDataSourceProvider;

  public ApplicationModule_ProvideAuthRepositoryFactory(
      Provider<AuthNetworkDataSource> authNetworkDataSourceProvider,
      Provider<AuthPreferencesDataSource> authPreferencesDataSourceProvider) {
    this.authNetworkDataSourceProvider = authNetworkDataSourceProvider;
    this.authPreferencesDataSourceProvider = authPreferencesDataSourceProvider;
  }

  @Override
  public AuthRepository get() {
    // The network source is obtained before the preferences source. A failure in the first
    // provider means the second is never asked.
    return provideAuthRepository(authNetworkDataSourceProvider.get(), authPreferencesDataSourceProvider.get());
  }

  public static ApplicationModule_ProvideAuthRepositoryFactory create(
      Provider<AuthNetworkDataSource> authNetworkDataSourceProvider,
      Provider<AuthPreferencesDataSource> authPreferencesDataSourceProvider) {
    // Keeps the two providers unresolved, exactly as the constructor does.
    return new ApplicationModule_ProvideAuthRepositoryFactory(authNetworkDataSourceProvider, authPreferencesDataSourceProvider);
  }

  public static AuthRepository provideAuthRepository(AuthNetworkDataSource authNetworkDataSource,
      AuthPreferencesDataSource authPreferencesDataSource) {
    // A null repository from the module raises a NullPointerException here instead of being handed
    // on.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideAuthRepository(authNetworkDataSource, authPreferencesDataSource));
  }
}
