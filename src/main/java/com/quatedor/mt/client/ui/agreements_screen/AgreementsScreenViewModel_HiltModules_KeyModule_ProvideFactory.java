/*
 * Supplies the agreements view-model key string as a Dagger Factory. Both get and the static
 * provide call KeyModule.provide, and checkNotNullFromProvides rejects a null result.
 */
package com.quatedor.mt.client.ui.agreements_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AgreementsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AgreementsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AgreementsScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the single factory is created lazily the first time create runs, and every
   * caller then shares it.
   */
  private static final class InstanceHolder {
    private static final AgreementsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgreementsScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
