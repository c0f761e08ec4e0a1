/*
 * Declares the hook through which Hilt injects an AuthScreenFragment's dependencies.
 */
package com.quatedor.mt.client.ui.authorization_screen;

public interface AuthScreenFragment_GeneratedInjector {
  void injectAuthScreenFragment(AuthScreenFragment authScreenFragment);
}
