/*
 * Declares the hook through which Hilt injects a CancelOrderBottomFragment's dependencies.
 */
package com.quatedor.mt.client.ui.cancel_order_screen;

public interface CancelOrderBottomFragment_GeneratedInjector {
  void injectCancelOrderBottomFragment(CancelOrderBottomFragment cancelOrderBottomFragment);
}
