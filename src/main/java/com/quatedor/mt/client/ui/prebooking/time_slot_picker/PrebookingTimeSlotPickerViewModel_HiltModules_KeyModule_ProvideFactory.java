/*
 * Dagger factory that supplies the class name string contributed by
 * PrebookingTimeSlotPickerViewModel_HiltModules.KeyModule. The create method returns one shared
 * instance, and get simply delegates to the static provide method.
 */
package com.quatedor.mt.client.ui.prebooking.time_slot_picker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrebookingTimeSlotPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PrebookingTimeSlotPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the module returns null, this check throws right away, before the value can join the key
    // set.
    return Preconditions.checkNotNullFromProvides(PrebookingTimeSlotPickerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder makes the singleton on first use through lazy class initialization, with no
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final PrebookingTimeSlotPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrebookingTimeSlotPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
