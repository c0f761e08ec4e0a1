/*
 * Produces an OrderPreferencesDataSource from an Android Context by calling
 * ApplicationModule.INSTANCE. The Context is looked up again through its provider on every get()
 * call.
 */
package com.quatedor.mt.client.di;

import android.content.Context;
import com.quatedor.mt.client.data.repositories.order.preferences.OrderPreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOrderPreferencesDataSourceFactory implements Factory<OrderPreferencesDataSource> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideOrderPreferencesDataSourceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OrderPreferencesDataSource get() {
    // The Context is taken from the provider at call time rather than at construction. The result
    // of the module method is not cached here.
    return provideOrderPreferencesDataSource(contextProvider.get());
  }

  public static ApplicationModule_ProvideOrderPreferencesDataSourceFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideOrderPreferencesDataSourceFactory(contextProvider);
  }

  /**
   * Direct path for a caller that already holds a Context. It throws a NullPointerException if the
   * module yields null.
   */
  public static OrderPreferencesDataSource provideOrderPreferencesDataSource(Context context) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideOrderPreferencesDataSource(context));
  }
}
