/*
 * Declares the one method Hilt calls to inject dependencies into an EnterRouteBottomFragment.
 */
package com.quatedor.mt.client.ui.main_screen.enter_route_bottom;

public interface EnterRouteBottomFragment_GeneratedInjector {
  void injectEnterRouteBottomFragment(EnterRouteBottomFragment enterRouteBottomFragment);
}
