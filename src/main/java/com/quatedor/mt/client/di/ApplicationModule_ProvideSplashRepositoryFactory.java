/*
 * Supplies a SplashRepository built from an AuthPreferencesDataSource, the same data source type
 * the RetrofitBuilder factory takes. get() resolves it from the provider and passes it to
 * ApplicationModule.INSTANCE.provideSplashRepository, throwing NullPointerException if the result
 * is null. create() only stores the provider.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSource;
import com.quatedor.mt.client.domen.repositories.SplashRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSplashRepositoryFactory implements Factory<SplashRepository> {
  private final Provider<AuthPreferencesDataSource> authPreferencesDataSourceProvider;

  public ApplicationModule_ProvideSplashRepositoryFactory(Provider<AuthPreferencesDataSource> authPreferencesDataSourceProvider) {
    this.authPreferencesDataSourceProvider = authPreferencesDataSourceProvider;
  }

  @Override
  public SplashRepository get() {
    return provideSplashRepository(authPreferencesDataSourceProvider.get());
  }

  public static ApplicationModule_ProvideSplashRepositoryFactory create(Provider<AuthPreferencesDataSource> authPreferencesDataSourceProvider) {
    return new ApplicationModule_ProvideSplashRepositoryFactory(authPreferencesDataSourceProvider);
  }

  public static SplashRepository provideSplashRepository(AuthPreferencesDataSource authPreferencesDataSource) {
    // Static path for callers that already hold the data source, with the same module call and the
    // same null check as get().
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideSplashRepository(authPreferencesDataSource));
  }
}
