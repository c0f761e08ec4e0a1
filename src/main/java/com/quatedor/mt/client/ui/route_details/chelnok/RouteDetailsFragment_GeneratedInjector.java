/*
 * Declares the single hook through which a RouteDetailsFragment receives its injected members.
 */
package com.quatedor.mt.client.ui.route_details.chelnok;

public interface RouteDetailsFragment_GeneratedInjector {
  void injectRouteDetailsFragment(RouteDetailsFragment routeDetailsFragment);
}
