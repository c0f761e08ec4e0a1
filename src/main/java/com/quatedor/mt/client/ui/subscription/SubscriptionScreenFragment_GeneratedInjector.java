/*
 * Declares the method that gives a SubscriptionScreenFragment its injected dependencies.
 */
package com.quatedor.mt.client.ui.subscription;

public interface SubscriptionScreenFragment_GeneratedInjector {
  void injectSubscriptionScreenFragment(SubscriptionScreenFragment subscriptionScreenFragment);
}
