/*
 * Wraps KeyModule's SetEmailScreenViewModel key in a stateless Dagger Factory. get() and the
 * static provide() both return the string from KeyModule.provide and reject null with a
 * NullPointerException.
 */
package com.quatedor.mt.client.ui.set_email_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetEmailScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SetEmailScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SetEmailScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily built single instance; class initialization runs when create() first touches this
   * holder.
   */
  private static final class InstanceHolder {
    private static final SetEmailScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetEmailScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
