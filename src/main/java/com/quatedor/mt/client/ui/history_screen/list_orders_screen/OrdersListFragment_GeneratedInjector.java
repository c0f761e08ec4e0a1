/*
 * Declares a single method through which an OrdersListFragment receives its injected dependencies.
 */
package com.quatedor.mt.client.ui.history_screen.list_orders_screen;

public interface OrdersListFragment_GeneratedInjector {
  void injectOrdersListFragment(OrdersListFragment ordersListFragment);
}
