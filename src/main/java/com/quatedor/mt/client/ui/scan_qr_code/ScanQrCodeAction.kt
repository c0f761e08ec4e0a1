/*
 * Actions the QR scan screen can emit: nothing, or posting order boarding.
 */
package com.quatedor.mt.client.ui.scan_qr_code

sealed class ScanQrCodeAction {
    object None : ScanQrCodeAction()
    data class PostOrderBoard(val orderId: String, val carLabel: String) : ScanQrCodeAction()
}
