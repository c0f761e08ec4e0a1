/*
 * Registers RouteDetailsViewModel for string-keyed lookup: one module maps the key to the view
 * model binding, and the other adds the same key to a string set.
 */
package com.quatedor.mt.client.ui.route_details.chelnok;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RouteDetailsViewModel_HiltModules {
  private RouteDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay identical to the string returned by KeyModule.provide, or the two
     * entries no longer name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsViewModel")
    public abstract ViewModel binds(RouteDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsViewModel";
    }
  }
}
