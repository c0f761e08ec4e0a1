/*
 * Serves KeyModule's EmailAndNameScreenViewModel key through a stateless Dagger Factory. get()
 * defers to the static provide(), which returns KeyModule.provide's string or throws a
 * NullPointerException if it is null.
 */
package com.quatedor.mt.client.ui.set_first_email_and_name;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmailAndNameScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EmailAndNameScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EmailAndNameScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the one shared factory, initialized the first time create() reads it.
   */
  private static final class InstanceHolder {
    private static final EmailAndNameScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmailAndNameScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
