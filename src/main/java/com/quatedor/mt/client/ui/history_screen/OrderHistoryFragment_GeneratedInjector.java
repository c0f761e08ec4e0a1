/*
 * Declares a single method through which an OrderHistoryFragment receives its injected
 * dependencies.
 */
package com.quatedor.mt.client.ui.history_screen;

public interface OrderHistoryFragment_GeneratedInjector {
  void injectOrderHistoryFragment(OrderHistoryFragment orderHistoryFragment);
}
