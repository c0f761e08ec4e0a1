/*
 * Exposes KeyModule.provide to Dagger as a Factory of String. A single shared instance, created
 * lazily through a holder class, returns the view model's class-name key on each get call.
 */
package com.quatedor.mt.client.ui.add_payment_method;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddPaymentMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddPaymentMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The result goes through a null check because a Provides method may not return null in
    // Dagger.
    return Preconditions.checkNotNullFromProvides(AddPaymentMethodScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddPaymentMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddPaymentMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
