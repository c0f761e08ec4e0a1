/*
 * Declares the one method Hilt calls to inject dependencies into an OrderScreenFragment.
 */
package com.quatedor.mt.client.ui.order_screen;

public interface OrderScreenFragment_GeneratedInjector {
  void injectOrderScreenFragment(OrderScreenFragment orderScreenFragment);
}
