/*
 * Single-method callback for implementers that must react when internet access is disabled.
 */
package com.quatedor.mt.client.ui.main_screen

interface InternetDisabledListener {
    fun onInternetDisabled()
}
