/*
 * Wraps KeyModule.provide as a stateless Dagger Factory of String. create hands out the single
 * instance from InstanceHolder, and get delegates to the static provide.
 */
package com.quatedor.mt.client.ui.route_details.passengers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PassengersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PassengersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key never
    // enters the set.
    return Preconditions.checkNotNullFromProvides(PassengersViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PassengersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PassengersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
