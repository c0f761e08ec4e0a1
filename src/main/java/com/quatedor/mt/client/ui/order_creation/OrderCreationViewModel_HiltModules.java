/*
 * Registers OrderCreationViewModel for Hilt's view model lookup. BindsModule adds the instance to
 * a string-keyed map of ViewModel, and KeyModule adds the same key string to a set of strings.
 */
package com.quatedor.mt.client.ui.order_creation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderCreationViewModel_HiltModules {
  private OrderCreationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.order_creation.OrderCreationViewModel")
    public abstract ViewModel binds(OrderCreationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.order_creation.OrderCreationViewModel";
    }
  }
}
