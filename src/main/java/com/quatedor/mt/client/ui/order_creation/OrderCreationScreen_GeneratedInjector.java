/*
 * Declares the one method Hilt calls to inject dependencies into an OrderCreationScreen.
 */
package com.quatedor.mt.client.ui.order_creation;

public interface OrderCreationScreen_GeneratedInjector {
  void injectOrderCreationScreen(OrderCreationScreen orderCreationScreen);
}
