/*
 * Declares the one method through which Dagger injects fields into
 * AddEditAddressBottomSheetDialog.
 */
package com.quatedor.mt.client.ui.favorite_addresses.add_edit_address;

public interface AddEditAddressBottomSheetDialog_GeneratedInjector {
  void injectAddEditAddressBottomSheetDialog(
      AddEditAddressBottomSheetDialog addEditAddressBottomSheetDialog);
}
