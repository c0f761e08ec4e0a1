/*
 * Exposes the class-name string from KeyModule as a Dagger Factory, and shares one lazily created
 * instance of that factory.
 */
package com.quatedor.mt.client.ui.history_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrdersHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes InstanceHolder only on first access, which gives one shared factory
    // without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(OrdersHistoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OrdersHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrdersHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
