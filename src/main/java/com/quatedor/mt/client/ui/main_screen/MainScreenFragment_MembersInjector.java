/*
 * Fills the internetConnectionBroadcastReceiver field of MainScreenFragment for Dagger. create
 * wraps a receiver provider in a new injector. injectMembers takes one receiver from that provider
 * and hands it to the static setter, which writes the field directly, so the field must be
 * reachable from this package.
 */
package com.quatedor.mt.client.ui.main_screen;

import com.quatedor.mt.client.ui.main.InternetConnectionBroadcastReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainScreenFragment_MembersInjector implements MembersInjector<MainScreenFragment> {
  private final Provider<InternetConnectionBroadcastReceiver> internetConnectionBroadcastReceiverProvider;

  public MainScreenFragment_MembersInjector(
      Provider<InternetConnectionBroadcastReceiver> internetConnectionBroadcastReceiverProvider) {
    this.internetConnectionBroadcastReceiverProvider = internetConnectionBroadcastReceiverProvider;
  }

  public static MembersInjector<MainScreenFragment> create(
      Provider<InternetConnectionBroadcastReceiver> internetConnectionBroadcastReceiverProvider) {
    return new MainScreenFragment_MembersInjector(internetConnectionBroadcastReceiverProvider);
  }

  @Override
  public void injectMembers(MainScreenFragment instance) {
    // The provider is asked once per injectMembers call, so each fragment gets whatever receiver
    // the provider returns at that time.
    injectInternetConnectionBroadcastReceiver(instance, internetConnectionBroadcastReceiverProvider.get());
  }

  /**
   * This setter is static, so callers can assign a receiver they already hold without going
   * through a provider.
   */
  public static void injectInternetConnectionBroadcastReceiver(MainScreenFragment instance,
      InternetConnectionBroadcastReceiver internetConnectionBroadcastReceiver) {
    instance.internetConnectionBroadcastReceiver = internetConnectionBroadcastReceiver;
  }
}
