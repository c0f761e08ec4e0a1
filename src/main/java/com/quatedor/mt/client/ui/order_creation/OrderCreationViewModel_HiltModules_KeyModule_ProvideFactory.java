/*
 * Wraps KeyModule.provide() as a Dagger Factory<String>. Both get() and the static provide() yield
 * the view model's fully qualified class name. Because the class holds no state, create() always
 * hands out one shared instance.
 */
package com.quatedor.mt.client.ui.order_creation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderCreationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderCreationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method returns null, instead of passing null
    // into the key set.
    return Preconditions.checkNotNullFromProvides(OrderCreationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OrderCreationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderCreationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
