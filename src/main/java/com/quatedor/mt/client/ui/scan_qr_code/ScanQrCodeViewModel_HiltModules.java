/*
 * Registers ScanQrCodeViewModel with Hilt: BindsModule places it in a ViewModel map keyed by its
 * fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package com.quatedor.mt.client.ui.scan_qr_code;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScanQrCodeViewModel_HiltModules {
  private ScanQrCodeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key equal to the string that KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.quatedor.mt.client.ui.scan_qr_code.ScanQrCodeViewModel")
    public abstract ViewModel binds(ScanQrCodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quatedor.mt.client.ui.scan_qr_code.ScanQrCodeViewModel";
    }
  }
}
