/*
 * Supplies OrderPreferencesDataSourceImpl objects for Dagger injection, building each one from an
 * Android Context that is read from a provider when get() is called.
 */
package com.quatedor.mt.client.data.repositories.order.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderPreferencesDataSourceImpl_Factory implements Factory<OrderPreferencesDataSourceImpl> {
  private final Provider<Context> contextProvider;

  public OrderPreferencesDataSourceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OrderPreferencesDataSourceImpl get() {
    // Reads the Context on every call and returns a new data source each time.
    return newInstance(contextProvider.get());
  }

  public static OrderPreferencesDataSourceImpl_Factory create(Provider<Context> contextProvider) {
    return new OrderPreferencesDataSourceImpl_Factory(contextProvider);
  }

  public static OrderPreferencesDataSourceImpl newInstance(Context context) {
    return new OrderPreferencesDataSourceImpl(context);
  }
}
