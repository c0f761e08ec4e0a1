/*
 * Builds an AuthenticationInterceptorRefreshToken by taking a Context, a RetrofitBuilder and an
 * AuthPreferencesDataSource from three providers and handing them to ApplicationModule.INSTANCE.
 * Control runs from create() or the constructor to get(), which resolves the providers and passes
 * the values to the static provide method. That method wraps the module call in a null check, so a
 * null result fails at once instead of spreading through the graph.
 */
package com.quatedor.mt.client.di;

import android.content.Context;
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken;
import com.quatedor.mt.client.data.repositories.authorization.network.RetrofitBuilder;
import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAuthenticationInterceptorRefreshTokenFactory implements Factory<AuthenticationInterceptorRefreshToken> {
  /**
   * The factory stores providers rather than resolved values, so nothing is built until get()
   * runs.
   */
  private final Provider<Context> contextProvider;
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;
  private final Provider<AuthPreferencesDataSource> authorizationPreferencesDataSourceFactoryProvider;

  public ApplicationModule_ProvideAuthenticationInterceptorRefreshTokenFactory(Provider<Context> contextProvider, Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<AuthPreferencesDataSource> authorizationPreferencesDataSourceFactoryProvider) {
    this.contextProvider = contextProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.authorizationPreferencesDataSourceFactoryProvider = authorizationPreferencesDataSourceFactoryProvider;
  }

  /**
   * Each call asks all three providers again, left to right in parameter order, then calls the
   * module again; this factory caches nothing itself.
   */
  @Override
  public AuthenticationInterceptorRefreshToken get() {
    return provideAuthenticationInterceptorRefreshToken(contextProvider.get(), retrofitBuilderProvider.get(), authorizationPreferencesDataSourceFactoryProvider.get());
  }

  public static ApplicationModule_ProvideAuthenticationInterceptorRefreshTokenFactory create(Provider<Context> contextProvider, Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<AuthPreferencesDataSource> authorizationPreferencesDataSourceFactoryProvider) {
    return new ApplicationModule_ProvideAuthenticationInterceptorRefreshTokenFactory(contextProvider, retrofitBuilderProvider, authorizationPreferencesDataSourceFactoryProvider);
  }

  /**
   * Static so a caller that already holds the three values can skip the providers;
   * Preconditions.checkNotNullFromProvides throws a NullPointerException if the module returns
   * null.
   */
  public static AuthenticationInterceptorRefreshToken provideAuthenticationInterceptorRefreshToken(Context context, RetrofitBuilder retrofitBuilder, AuthPreferencesDataSource authorizationPreferencesDataSourceFactory) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideAuthenticationInterceptorRefreshToken(context, retrofitBuilder, authorizationPreferencesDataSourceFactory));
  }
}
