/*
 * Supplies a CreatingOrderCache-free, dependency-free CacheAddresses object from
 * ApplicationModule.INSTANCE, so one shared factory instance is enough.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.addresses.cache.CacheAddresses;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCacheAddressesFactory implements Factory<CacheAddresses> {
  @Override
  public CacheAddresses get() {
    return provideCacheAddresses();
  }

  /**
   * Returns the same factory each time; it has no fields, so sharing it carries no state.
   */
  public static ApplicationModule_ProvideCacheAddressesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CacheAddresses provideCacheAddresses() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideCacheAddresses());
  }

  /**
   * The JVM initializes this holder only on first use, so INSTANCE is built once.
   */
  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideCacheAddressesFactory INSTANCE = new ApplicationModule_ProvideCacheAddressesFactory();
  }
}
