/*
 * Declares the hook through which Hilt injects an AgreementsScreenFragment's dependencies.
 */
package com.quatedor.mt.client.ui.agreements_screen;

public interface AgreementsScreenFragment_GeneratedInjector {
  void injectAgreementsScreenFragment(
      AgreementsScreenFragment agreementsScreenFragment);
}
