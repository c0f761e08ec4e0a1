/*
 * Exposes KeyModule's class-name string to Dagger as a Factory. create always returns the same
 * instance, which is built when the holder class is first loaded. get and provide both call
 * KeyModule.provide and pass the result through checkNotNullFromProvides, which throws if the
 * value is null.
 */
package com.quatedor.mt.client.ui.favorite_addresses;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoriteAddressesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FavoriteAddressesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FavoriteAddressesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FavoriteAddressesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoriteAddressesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
