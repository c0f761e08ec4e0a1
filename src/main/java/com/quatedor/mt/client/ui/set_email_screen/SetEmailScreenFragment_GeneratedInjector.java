/*
 * Declares the Dagger component method that injects a SetEmailScreenFragment's members.
 */
package com.quatedor.mt.client.ui.set_email_screen;

public interface SetEmailScreenFragment_GeneratedInjector {
  void injectSetEmailScreenFragment(SetEmailScreenFragment setEmailScreenFragment);
}
