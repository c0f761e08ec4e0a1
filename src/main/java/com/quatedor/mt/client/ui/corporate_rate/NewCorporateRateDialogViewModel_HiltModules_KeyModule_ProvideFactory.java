/*
 * Exposes KeyModule's class-name string as a Dagger Factory. create returns one shared instance
 * from a nested holder class, which the JVM initializes on first access. get and provide both
 * delegate to KeyModule.provide, and checkNotNullFromProvides rejects a null result.
 */
package com.quatedor.mt.client.ui.corporate_rate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewCorporateRateDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewCorporateRateDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewCorporateRateDialogViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NewCorporateRateDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewCorporateRateDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
