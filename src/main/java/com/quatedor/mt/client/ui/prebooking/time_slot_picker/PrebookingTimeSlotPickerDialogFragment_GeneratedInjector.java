/*
 * Declares the single method a Dagger component uses to fill the dependencies of a
 * PrebookingTimeSlotPickerDialogFragment.
 */
package com.quatedor.mt.client.ui.prebooking.time_slot_picker;

public interface PrebookingTimeSlotPickerDialogFragment_GeneratedInjector {
  void injectPrebookingTimeSlotPickerDialogFragment(PrebookingTimeSlotPickerDialogFragment prebookingTimeSlotPickerDialogFragment);
}
