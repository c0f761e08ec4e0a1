/*
 * Exposes KeyModule's class-name string to Dagger as a Factory. create always returns one shared
 * instance. get and provide both delegate to KeyModule.provide and pass the result through
 * checkNotNullFromProvides, which throws if the value is null.
 */
package com.quatedor.mt.client.ui.favorite_addresses.map_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoriteAddressesMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FavoriteAddressesMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FavoriteAddressesMapViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is created when this holder class is initialized, which the JVM performs once and
   * thread-safely on first access from create.
   */
  private static final class InstanceHolder {
    private static final FavoriteAddressesMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoriteAddressesMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
