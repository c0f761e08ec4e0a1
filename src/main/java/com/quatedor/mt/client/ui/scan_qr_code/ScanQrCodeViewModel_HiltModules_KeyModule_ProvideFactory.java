/*
 * Exposes KeyModule's key string as a stateless Dagger Factory; get() forwards to the static
 * provide(), which throws a NullPointerException if KeyModule.provide returns null.
 */
package com.quatedor.mt.client.ui.scan_qr_code;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanQrCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScanQrCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ScanQrCodeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the one shared instance, which is built the first time create() accesses this holder.
   */
  private static final class InstanceHolder {
    private static final ScanQrCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScanQrCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
