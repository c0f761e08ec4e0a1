/*
 * Declares the single method a Dagger component uses to inject a PrebookingScreenDialogFragment.
 */
package com.quatedor.mt.client.ui.prebooking;

public interface PrebookingScreenDialogFragment_GeneratedInjector {
  void injectPrebookingScreenDialogFragment(PrebookingScreenDialogFragment prebookingScreenDialogFragment);
}
