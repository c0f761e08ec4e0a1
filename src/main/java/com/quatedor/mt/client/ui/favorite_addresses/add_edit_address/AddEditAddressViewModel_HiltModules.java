/*
 * Registers AddEditAddressViewModel through two Dagger modules. BindsModule binds the view model
 * into a String-keyed multibound map of ViewModel, and KeyModule contributes the identical
 * class-name string to a multibound set of String.
 */
package com.quatedor.mt.client.ui.favorite_addresses.add_edit_address;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddEditAddressViewModel_HiltModules {
  private AddEditAddressViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is the view model's fully qualified class name, the same text KeyModule.provide
     * returns, so renaming one without the other breaks the match between the two bindings.
     */
    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressViewModel")
    public abstract ViewModel binds(AddEditAddressViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressViewModel";
    }
  }
}
