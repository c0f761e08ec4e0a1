/*
 * Declares the single method a Dagger component uses to inject a ProfileScreenFragment.
 */
package com.quatedor.mt.client.ui.profile_screen;

public interface ProfileScreenFragment_GeneratedInjector {
  void injectProfileScreenFragment(ProfileScreenFragment profileScreenFragment);
}
