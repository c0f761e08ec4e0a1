/*
 * Four mode button types; BUTTON_CORP_CARGO has no APP_MODE counterpart.
 */
package com.quatedor.mt.client.util

enum class AppModeButtonType {
    BUTTON_CHELNOK,
    BUTTON_INTERCITY,
    BUTTON_CORP_TAXI,
    BUTTON_CORP_CARGO
}
