/*
 * Registers MainViewModel with Hilt through two Dagger modules. KeyModule adds the view model's
 * class name to a set of strings. BindsModule binds MainViewModel as a ViewModel in a map under
 * that same name.
 */
package com.quatedor.mt.client.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.main.MainViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is identical to KeyModule's string, so both entries refer to one view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.main.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }
}
