/*
 * Declares the hook that injects members into an IntercityRouteDetailsFragment instance.
 */
package com.quatedor.mt.client.ui.route_details.intercity;

public interface IntercityRouteDetailsFragment_GeneratedInjector {
  void injectIntercityRouteDetailsFragment(IntercityRouteDetailsFragment intercityRouteDetailsFragment);
}
