/*
 * Declares the hook a Dagger component implements to inject a CorpCargoSelectRouteFragment.
 */
package com.quatedor.mt.client.ui.corp_cargo_select_route;

public interface CorpCargoSelectRouteFragment_GeneratedInjector {
  void injectCorpCargoSelectRouteFragment(CorpCargoSelectRouteFragment corpCargoSelectRouteFragment);
}
