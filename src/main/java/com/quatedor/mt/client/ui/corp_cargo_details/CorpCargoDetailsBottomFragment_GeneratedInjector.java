/*
 * Declares the hook through which Hilt injects a CorpCargoDetailsBottomFragment's dependencies.
 */
package com.quatedor.mt.client.ui.corp_cargo_details;

public interface CorpCargoDetailsBottomFragment_GeneratedInjector {
  void injectCorpCargoDetailsBottomFragment(
      CorpCargoDetailsBottomFragment corpCargoDetailsBottomFragment);
}
