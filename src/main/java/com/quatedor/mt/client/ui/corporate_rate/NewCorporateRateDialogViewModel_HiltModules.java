/*
 * Registers NewCorporateRateDialogViewModel with Hilt through two Dagger modules. KeyModule
 * contributes the view model's class name to a string set, and BindsModule maps the same name to
 * the instance as a ViewModel. Both strings must stay identical for the set entry and the map key
 * to point at one view model.
 */
package com.quatedor.mt.client.ui.corporate_rate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewCorporateRateDialogViewModel_HiltModules {
  private NewCorporateRateDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.corporate_rate.NewCorporateRateDialogViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.corporate_rate.NewCorporateRateDialogViewModel")
    public abstract ViewModel binds(NewCorporateRateDialogViewModel vm);
  }
}
