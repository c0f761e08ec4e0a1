/*
 * Supplies an AuthPreferencesDataSource built from a Context. get() resolves the context provider
 * and passes the value through the static provide method to ApplicationModule.INSTANCE, and that
 * method rejects a null result.
 */
package com.quatedor.mt.client.di;

import android.content.Context;
import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAuthorizationPreferencesDataSourceFactory implements Factory<AuthPreferencesDataSource> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAuthorizationPreferencesDataSourceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached: every call resolves contextProvider again and asks the module again.
   */
  @Override
  public AuthPreferencesDataSource get() {
    return provideAuthorizationPreferencesDataSource(contextProvider.get());
  }

  public static ApplicationModule_ProvideAuthorizationPreferencesDataSourceFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAuthorizationPreferencesDataSourceFactory(contextProvider);
  }

  /**
   * A null from the module becomes a NullPointerException here instead of being returned to the
   * caller.
   */
  public static AuthPreferencesDataSource provideAuthorizationPreferencesDataSource(Context context) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideAuthorizationPreferencesDataSource(context));
  }
}
