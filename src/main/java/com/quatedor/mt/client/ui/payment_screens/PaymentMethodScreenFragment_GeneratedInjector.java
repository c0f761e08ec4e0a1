/*
 * Declares the one method Hilt calls to inject dependencies into a PaymentMethodScreenFragment.
 */
package com.quatedor.mt.client.ui.payment_screens;

public interface PaymentMethodScreenFragment_GeneratedInjector {
  void injectPaymentMethodScreenFragment(PaymentMethodScreenFragment paymentMethodScreenFragment);
}
