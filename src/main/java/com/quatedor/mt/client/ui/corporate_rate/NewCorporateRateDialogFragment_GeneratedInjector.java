/*
 * Declares the hook a Dagger component implements to inject a NewCorporateRateDialogFragment.
 */
package com.quatedor.mt.client.ui.corporate_rate;

public interface NewCorporateRateDialogFragment_GeneratedInjector {
  void injectNewCorporateRateDialogFragment(NewCorporateRateDialogFragment newCorporateRateDialogFragment);
}
