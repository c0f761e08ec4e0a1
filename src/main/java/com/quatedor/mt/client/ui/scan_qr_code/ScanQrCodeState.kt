/*
 * Lists the scan screen's states, from idle and loading to success or failure.
 */
package com.quatedor.mt.client.ui.scan_qr_code

sealed class ScanQrCodeState {
    object None : ScanQrCodeState()
    object Loading : ScanQrCodeState()
    object ScanSuccess : ScanQrCodeState()
    object ScanFailed : ScanQrCodeState()
}
