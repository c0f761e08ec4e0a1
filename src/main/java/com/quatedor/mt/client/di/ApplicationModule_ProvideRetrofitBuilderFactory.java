/*
 * Builds a RetrofitBuilder from an Android Context and an AuthPreferencesDataSource. Each get()
 * asks both providers, then passes the two values, in that order, to
 * ApplicationModule.INSTANCE.provideRetrofitBuilder, and a null result throws
 * NullPointerException. create() wires the factory from the two providers, and the static method
 * serves callers that already hold both values.
 */
package com.quatedor.mt.client.di;

import android.content.Context;
import com.quatedor.mt.client.data.repositories.authorization.network.RetrofitBuilder;
import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRetrofitBuilderFactory implements Factory<RetrofitBuilder> {
  private final Provider<Context> contextProvider;
  private final Provider<AuthPreferencesDataSource> authorizationPreferencesDataSourceProvider;

  public ApplicationModule_ProvideRetrofitBuilderFactory(Provider<Context> contextProvider, Provider<AuthPreferencesDataSource> authorizationPreferencesDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.authorizationPreferencesDataSourceProvider = authorizationPreferencesDataSourceProvider;
  }

  @Override
  public RetrofitBuilder get() {
    // Java evaluates arguments left to right, so the Context provider is asked first; if it
    // throws, the preferences provider is never asked.
    return provideRetrofitBuilder(contextProvider.get(), authorizationPreferencesDataSourceProvider.get());
  }

  public static ApplicationModule_ProvideRetrofitBuilderFactory create(Provider<Context> contextProvider, Provider<AuthPreferencesDataSource> authorizationPreferencesDataSourceProvider) {
    return new ApplicationModule_ProvideRetrofitBuilderFactory(contextProvider, authorizationPreferencesDataSourceProvider);
  }

  public static RetrofitBuilder provideRetrofitBuilder(Context context, AuthPreferencesDataSource authorizationPreferencesDataSource) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideRetrofitBuilder(context, authorizationPreferencesDataSource));
  }
}
