/*
 * Registers MainScreenViewModel with Hilt through two Dagger modules that must use the same key
 * string. One binds the instance into a map of ViewModel; the other adds the key to a set of
 * strings.
 */
package com.quatedor.mt.client.ui.main_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainScreenViewModel_HiltModules {
  private MainScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.main_screen.MainScreenViewModel")
    public abstract ViewModel binds(MainScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey above, or the set entry will not match the map
      // entry.
      return "com.quatedor.mt.client.ui.main_screen.MainScreenViewModel";
    }
  }
}
