/*
 * Exposes KeyModule.provide as a Dagger Factory of String. Both get and the static provide return
 * the class-name key after Preconditions.checkNotNullFromProvides, which throws if the module
 * returns null.
 */
package com.quatedor.mt.client.ui.route_details.intercity.date_time_slots;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntercityDateTimeSlotsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IntercityDateTimeSlotsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(IntercityDateTimeSlotsViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class creates the one shared factory on the first create call. The factory is
  // stateless, so one instance serves every caller.
  private static final class InstanceHolder {
    private static final IntercityDateTimeSlotsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IntercityDateTimeSlotsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
