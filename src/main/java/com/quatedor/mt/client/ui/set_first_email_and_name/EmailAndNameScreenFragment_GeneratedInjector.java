/*
 * Declares the Dagger component method that injects an EmailAndNameScreenFragment's members.
 */
package com.quatedor.mt.client.ui.set_first_email_and_name;

public interface EmailAndNameScreenFragment_GeneratedInjector {
  void injectEmailAndNameScreenFragment(EmailAndNameScreenFragment emailAndNameScreenFragment);
}
