/*
 * Declares the Dagger component method that injects a ScanQrCodeFragment's members.
 */
package com.quatedor.mt.client.ui.scan_qr_code;

public interface ScanQrCodeFragment_GeneratedInjector {
  void injectScanQrCodeFragment(ScanQrCodeFragment scanQrCodeFragment);
}
