/*
 * Registers OrdersHistoryViewModel with Hilt's view-model support through two Dagger modules.
 * KeyModule adds the view model's fully qualified class name to a set of strings. BindsModule
 * binds OrdersHistoryViewModel as a ViewModel in a map under that same name.
 */
package com.quatedor.mt.client.ui.history_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrdersHistoryViewModel_HiltModules {
  private OrdersHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.history_screen.OrdersHistoryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey text is identical to the string KeyModule returns, so the set entry and the
     * map entry name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.history_screen.OrdersHistoryViewModel")
    public abstract ViewModel binds(OrdersHistoryViewModel vm);
  }
}
