/*
 * Makes IntercityRouteDetailsViewModel available by string key: BindsModule puts it into a
 * string-keyed ViewModel map, and KeyModule adds the same string to a string set.
 */
package com.quatedor.mt.client.ui.route_details.intercity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class IntercityRouteDetailsViewModel_HiltModules {
  private IntercityRouteDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string in KeyModule.provide must match exactly so that both entries refer
     * to the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.route_details.intercity.IntercityRouteDetailsViewModel")
    public abstract ViewModel binds(IntercityRouteDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.route_details.intercity.IntercityRouteDetailsViewModel";
    }
  }
}
