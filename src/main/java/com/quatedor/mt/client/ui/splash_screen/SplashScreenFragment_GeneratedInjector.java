/*
 * Declares the method that gives a SplashScreenFragment its injected dependencies.
 */
package com.quatedor.mt.client.ui.splash_screen;

public interface SplashScreenFragment_GeneratedInjector {
  void injectSplashScreenFragment(SplashScreenFragment splashScreenFragment);
}
