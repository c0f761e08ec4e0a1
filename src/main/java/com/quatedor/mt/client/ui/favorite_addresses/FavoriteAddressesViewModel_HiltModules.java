/*
 * Registers FavoriteAddressesViewModel through two Dagger modules. BindsModule puts the view model
 * into a String-keyed multibound map of ViewModel, and KeyModule adds the same class-name string
 * to a multibound set of String.
 */
package com.quatedor.mt.client.ui.favorite_addresses;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FavoriteAddressesViewModel_HiltModules {
  private FavoriteAddressesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key equals the string KeyModule.provide returns, which is the view model's fully
     * qualified class name, so the two bindings pair up by that one value.
     */
    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.favorite_addresses.FavoriteAddressesViewModel")
    public abstract ViewModel binds(FavoriteAddressesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.favorite_addresses.FavoriteAddressesViewModel";
    }
  }
}
