/*
 * Supplies InternetConnectionBroadcastReceiver objects for Dagger, using a constructor that takes
 * no arguments.
 */
package com.quatedor.mt.client.ui.main;

import dagger.internal.Factory;

public final class InternetConnectionBroadcastReceiver_Factory implements Factory<InternetConnectionBroadcastReceiver> {
  @Override
  public InternetConnectionBroadcastReceiver get() {
    // Each call creates a new receiver; this factory caches none of them.
    return newInstance();
  }

  public static InternetConnectionBroadcastReceiver_Factory create() {
    // The factory holds no state, so one lazily created instance is shared by every caller.
    return InstanceHolder.INSTANCE;
  }

  public static InternetConnectionBroadcastReceiver newInstance() {
    return new InternetConnectionBroadcastReceiver();
  }

  private static final class InstanceHolder {
    private static final InternetConnectionBroadcastReceiver_Factory INSTANCE = new InternetConnectionBroadcastReceiver_Factory();
  }
}
