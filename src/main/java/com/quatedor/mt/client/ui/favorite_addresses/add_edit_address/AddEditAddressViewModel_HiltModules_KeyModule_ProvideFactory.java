/*
 * Exposes KeyModule's class-name string to Dagger as a Factory. create always hands back one
 * shared instance held in a nested class. get and provide both delegate to KeyModule.provide and
 * pass the value through checkNotNullFromProvides, which throws if it is null.
 */
package com.quatedor.mt.client.ui.favorite_addresses.add_edit_address;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddEditAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddEditAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddEditAddressViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddEditAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddEditAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
