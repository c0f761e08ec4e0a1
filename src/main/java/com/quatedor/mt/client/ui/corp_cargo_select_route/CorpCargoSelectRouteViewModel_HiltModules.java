/*
 * Registers CorpCargoSelectRouteViewModel with Hilt through two Dagger modules. KeyModule adds the
 * view model's class name to a set of strings, and BindsModule puts the instance, typed as
 * ViewModel, into a map under that same name. The two strings must be identical so that the set
 * entry and the map key refer to the same view model.
 */
package com.quatedor.mt.client.ui.corp_cargo_select_route;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CorpCargoSelectRouteViewModel_HiltModules {
  private CorpCargoSelectRouteViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.corp_cargo_select_route.CorpCargoSelectRouteViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.corp_cargo_select_route.CorpCargoSelectRouteViewModel")
    public abstract ViewModel binds(CorpCargoSelectRouteViewModel vm);
  }
}
