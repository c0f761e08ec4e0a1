/*
 * Registers PreBookingViewModel with Hilt's view model lookup. BindsModule puts the view model
 * into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name
 * to a set of strings. Both strings must match the class name exactly, or the key and the map
 * entry will not line up.
 */
package com.quatedor.mt.client.ui.prebooking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PreBookingViewModel_HiltModules {
  private PreBookingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no wrapper, so the map entry is the PreBookingViewModel instance itself, typed as
     * ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.prebooking.PreBookingViewModel")
    public abstract ViewModel binds(PreBookingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.prebooking.PreBookingViewModel";
    }
  }
}
