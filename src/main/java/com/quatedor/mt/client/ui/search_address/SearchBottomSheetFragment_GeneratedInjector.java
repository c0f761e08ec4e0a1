/*
 * Declares the Dagger component method that injects a SearchBottomSheetFragment's members.
 */
package com.quatedor.mt.client.ui.search_address;

public interface SearchBottomSheetFragment_GeneratedInjector {
  void injectSearchBottomSheetFragment(SearchBottomSheetFragment searchBottomSheetFragment);
}
