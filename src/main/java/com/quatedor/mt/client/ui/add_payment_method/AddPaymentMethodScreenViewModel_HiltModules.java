/*
 * Registers AddPaymentMethodScreenViewModel through two Dagger modules. BindsModule puts the view
 * model into a ViewModel map under its fully qualified class name, and KeyModule adds that same
 * name to a set of strings.
 */
package com.quatedor.mt.client.ui.add_payment_method;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddPaymentMethodScreenViewModel_HiltModules {
  private AddPaymentMethodScreenViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.add_payment_method.AddPaymentMethodScreenViewModel")
    public abstract ViewModel binds(AddPaymentMethodScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the StringKey in BindsModule character for character, or the key set and
      // the view model map no longer line up.
      return "com.quatedor.mt.client.ui.add_payment_method.AddPaymentMethodScreenViewModel";
    }
  }
}
