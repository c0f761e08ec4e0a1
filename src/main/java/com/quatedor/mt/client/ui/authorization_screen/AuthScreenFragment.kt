package com.quatedor.mt.client.ui.authorization_screen

const val IS_SHOW_ALERT_BAN_USER_KEY = "IS_SHOW_ALERT_BAN_USER_KEY"
/**
 * Displayed child indexes, in order: start, phone entry, code entry.
 */
private const val DISPLAYED_CHILD_START_SCREEN = 0
private const val DISPLAYED_CHILD_ENTER_PHONE = 1
private const val DISPLAYED_CHILD_ENTER_CODE = 2
