/*
 * Registers EmailAndNameScreenViewModel with Hilt. BindsModule puts the view model into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that identical name to a
 * set of strings.
 */
package com.quatedor.mt.client.ui.set_first_email_and_name;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EmailAndNameScreenViewModel_HiltModules {
  private EmailAndNameScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string from KeyModule.provide character for character.
     */
    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.set_first_email_and_name.EmailAndNameScreenViewModel")
    public abstract ViewModel binds(EmailAndNameScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.set_first_email_and_name.EmailAndNameScreenViewModel";
    }
  }
}
