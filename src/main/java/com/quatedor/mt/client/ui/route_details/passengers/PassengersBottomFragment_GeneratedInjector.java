package com.quatedor.mt.client.ui.route_details.passengers;

/**
 * Generated entry point to add fields injection into the fragment
 */
public interface PassengersBottomFragment_GeneratedInjector {
  /**
   * Fills the injected fields of the given bottom fragment instance.
   */
  void injectPassengersBottomFragment(PassengersBottomFragment passengersBottomFragment);
}
