/*
 * Supplies, as a Dagger Factory of String, the key returned by the view-model key module's provide
 * method, and fails if that method returns null. One shared factory instance is created lazily
 * through a holder class on the first create call.
 */
package com.quatedor.mt.client.ui.cancel_order_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancelOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CancelOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CancelOrderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CancelOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
