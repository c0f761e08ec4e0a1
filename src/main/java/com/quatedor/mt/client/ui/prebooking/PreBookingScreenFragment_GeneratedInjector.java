/*
 * Declares the single method a Dagger component uses to inject a PreBookingScreenFragment.
 */
package com.quatedor.mt.client.ui.prebooking;

public interface PreBookingScreenFragment_GeneratedInjector {
  void injectPreBookingScreenFragment(PreBookingScreenFragment preBookingScreenFragment);
}
