/*
 * Declares the hook a Dagger component implements to inject a DebtScreenFragment.
 */
package com.quatedor.mt.client.ui.debt_screen;

public interface DebtScreenFragment_GeneratedInjector {
  void injectDebtScreenFragment(DebtScreenFragment debtScreenFragment);
}
