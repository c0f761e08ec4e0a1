/*
 * Serves the RouteSelectionViewModel key string as a Dagger Factory. create returns the single
 * instance held in InstanceHolder, and get and provide both return KeyModule.provide's value after
 * a null check that throws on null.
 */
package com.quatedor.mt.client.ui.route_selection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RouteSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RouteSelectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RouteSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
