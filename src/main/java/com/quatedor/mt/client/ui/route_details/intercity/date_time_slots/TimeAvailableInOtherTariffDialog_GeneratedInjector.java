package com.quatedor.mt.client.ui.route_details.intercity.date_time_slots;

/**
 * Generated entry point to add fields injection into the fragment
 */
public interface TimeAvailableInOtherTariffDialog_GeneratedInjector {
  /**
   * Fills the injected fields of the given dialog instance.
   */
  void injectTimeAvailableInOtherTariffDialog(
      TimeAvailableInOtherTariffDialog timeAvailableInOtherTariffDialog);
}
