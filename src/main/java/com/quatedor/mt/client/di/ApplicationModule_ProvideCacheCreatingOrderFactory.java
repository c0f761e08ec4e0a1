/*
 * Supplies a CreatingOrderCache from ApplicationModule.INSTANCE. The module needs no dependencies,
 * so a single shared factory instance is used.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.creating_order.cache.CreatingOrderCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCacheCreatingOrderFactory implements Factory<CreatingOrderCache> {
  @Override
  public CreatingOrderCache get() {
    return provideCacheCreatingOrder();
  }

  /**
   * Returns the same field-less factory each time, so callers share it without sharing any state.
   */
  public static ApplicationModule_ProvideCacheCreatingOrderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreatingOrderCache provideCacheCreatingOrder() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideCacheCreatingOrder());
  }

  /**
   * The JVM initializes this holder on first access, so INSTANCE is created lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideCacheCreatingOrderFactory INSTANCE = new ApplicationModule_ProvideCacheCreatingOrderFactory();
  }
}
