/*
 * Dagger factory for the one string that PreBookingViewModel_HiltModules.KeyModule contributes.
 * Both get and provide return that name after a non-null check. The create method always returns
 * the same shared factory.
 */
package com.quatedor.mt.client.ui.prebooking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreBookingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PreBookingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key is never
    // put into the set.
    return Preconditions.checkNotNullFromProvides(PreBookingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Java creates this holder's INSTANCE lazily and thread-safely the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final PreBookingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreBookingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
