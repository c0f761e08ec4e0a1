/*
 * Registers PrebookingTimeSlotPickerViewModel for Hilt's view model lookup. BindsModule puts it
 * into a ViewModel map under its fully qualified class name, and KeyModule adds the same name to a
 * string set. If either string is renamed alone, the key will no longer match the map entry.
 */
package com.quatedor.mt.client.ui.prebooking.time_slot_picker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PrebookingTimeSlotPickerViewModel_HiltModules {
  private PrebookingTimeSlotPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string that KeyModule.provide returns, character for character.
     */
    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.prebooking.time_slot_picker.PrebookingTimeSlotPickerViewModel")
    public abstract ViewModel binds(PrebookingTimeSlotPickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.prebooking.time_slot_picker.PrebookingTimeSlotPickerViewModel";
    }
  }
}
