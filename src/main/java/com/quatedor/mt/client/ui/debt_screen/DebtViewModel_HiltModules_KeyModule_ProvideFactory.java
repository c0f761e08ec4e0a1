/*
 * Exposes KeyModule's class-name string as a Dagger Factory. create hands out one shared instance
 * from a nested holder class that the JVM initializes on first access. get and provide both
 * delegate to KeyModule.provide, with checkNotNullFromProvides rejecting null.
 */
package com.quatedor.mt.client.ui.debt_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DebtViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DebtViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DebtViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DebtViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DebtViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
