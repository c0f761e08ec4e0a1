/*
 * Hands Dagger the String from OrderViewModel_HiltModules.KeyModule.provide() through a single
 * shared factory. Both get and the static provide return that value, and a null from the module
 * fails the non-null check instead of entering the graph.
 */
package com.quatedor.mt.client.ui.order_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
