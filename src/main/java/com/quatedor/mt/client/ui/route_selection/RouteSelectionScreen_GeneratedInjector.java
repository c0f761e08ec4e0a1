package com.quatedor.mt.client.ui.route_selection;

/**
 * Generated entry point to add fields injection into the fragment
 */
public interface RouteSelectionScreen_GeneratedInjector {
  /**
   * Fills the injected fields of the given screen instance.
   */
  void injectRouteSelectionScreen(RouteSelectionScreen routeSelectionScreen);
}
