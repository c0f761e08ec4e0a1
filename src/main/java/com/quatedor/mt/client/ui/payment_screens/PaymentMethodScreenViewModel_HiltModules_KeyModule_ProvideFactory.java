/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>. It returns the payment view model's
 * class name from both get() and the static provide(), and shares a single stateless instance
 * through create().
 */
package com.quatedor.mt.client.ui.payment_screens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PaymentMethodScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is built only when create() first touches this holder class, and the JVM
   * initializes the class once, even if create() is called concurrently.
   */
  private static final class InstanceHolder {
    private static final PaymentMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
