/*
 * Declares one method that injects dependencies into a given AddNewPaymentWebView.
 */
package com.quatedor.mt.client.ui.add_payment_method;

public interface AddNewPaymentWebView_GeneratedInjector {
  void injectAddNewPaymentWebView(AddNewPaymentWebView addNewPaymentWebView);
}
