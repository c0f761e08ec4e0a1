/*
 * Supplies the RouteDetailsViewModel key string through one shared factory instance.
 */
package com.quatedor.mt.client.ui.route_details.chelnok;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RouteDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class is initialized on first use, so INSTANCE is created lazily and only
    // once, without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Would throw if the module returned null, but the module returns a constant string, so this
    // check passes.
    return Preconditions.checkNotNullFromProvides(RouteDetailsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RouteDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
