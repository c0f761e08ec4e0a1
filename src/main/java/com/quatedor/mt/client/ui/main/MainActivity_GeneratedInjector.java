/*
 * Declares a single method through which a MainActivity receives its injected dependencies.
 */
package com.quatedor.mt.client.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
