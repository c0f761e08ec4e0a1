/*
 * Builds AuthPreferencesDataSourceImpl objects for Dagger: the factory holds a Provider of
 * Context, and each get() call pulls a Context from it and passes it to newInstance, which calls
 * the constructor.
 */
package com.quatedor.mt.client.data.repositories.authorization.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthPreferencesDataSourceImpl_Factory implements Factory<AuthPreferencesDataSourceImpl> {
  /**
   * Resolved once per get() call, not when the factory is constructed.
   */
  private final Provider<Context> contextProvider;

  public AuthPreferencesDataSourceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthPreferencesDataSourceImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AuthPreferencesDataSourceImpl_Factory create(
      Provider<Context> contextProvider) {
    return new AuthPreferencesDataSourceImpl_Factory(contextProvider);
  }

  public static AuthPreferencesDataSourceImpl newInstance(Context context) {
    return new AuthPreferencesDataSourceImpl(context);
  }
}
