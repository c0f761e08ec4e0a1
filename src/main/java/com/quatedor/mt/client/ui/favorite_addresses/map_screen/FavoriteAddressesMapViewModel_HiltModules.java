/*
 * Registers FavoriteAddressesMapViewModel through two Dagger modules. BindsModule places the view
 * model into a String-keyed multibound map of ViewModel, and KeyModule adds the same class-name
 * string to a multibound set of String.
 */
package com.quatedor.mt.client.ui.favorite_addresses.map_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FavoriteAddressesMapViewModel_HiltModules {
  private FavoriteAddressesMapViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay textually equal to the string from KeyModule.provide; both are the
     * fully qualified class name of the map view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.favorite_addresses.map_screen.FavoriteAddressesMapViewModel")
    public abstract ViewModel binds(FavoriteAddressesMapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.favorite_addresses.map_screen.FavoriteAddressesMapViewModel";
    }
  }
}
