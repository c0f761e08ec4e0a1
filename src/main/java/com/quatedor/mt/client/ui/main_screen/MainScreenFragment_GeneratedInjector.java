/*
 * Declares a single method through which a MainScreenFragment receives its injected dependencies.
 */
package com.quatedor.mt.client.ui.main_screen;

public interface MainScreenFragment_GeneratedInjector {
  void injectMainScreenFragment(MainScreenFragment mainScreenFragment);
}
