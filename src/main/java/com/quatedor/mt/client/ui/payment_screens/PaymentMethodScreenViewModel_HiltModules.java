/*
 * Registers PaymentMethodScreenViewModel with Hilt's view model lookup. BindsModule places the
 * instance into a string-keyed ViewModel map under its fully qualified class name, and KeyModule
 * adds that same name to a string set of keys.
 */
package com.quatedor.mt.client.ui.payment_screens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentMethodScreenViewModel_HiltModules {
  private PaymentMethodScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.payment_screens.PaymentMethodScreenViewModel")
    public abstract ViewModel binds(PaymentMethodScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.payment_screens.PaymentMethodScreenViewModel";
    }
  }
}
