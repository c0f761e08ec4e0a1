/*
 * Registers IntercityDateTimeSlotsViewModel with Hilt through two Dagger modules. BindsModule puts
 * the view model into a map of ViewModel keyed by its fully qualified class name, and KeyModule
 * adds the same name to a set of strings. Both use one literal, so they must be changed together.
 */
package com.quatedor.mt.client.ui.route_details.intercity.date_time_slots;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IntercityDateTimeSlotsViewModel_HiltModules {
  private IntercityDateTimeSlotsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.route_details.intercity.date_time_slots.IntercityDateTimeSlotsViewModel")
    public abstract ViewModel binds(IntercityDateTimeSlotsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.route_details.intercity.date_time_slots.IntercityDateTimeSlotsViewModel";
    }
  }
}
