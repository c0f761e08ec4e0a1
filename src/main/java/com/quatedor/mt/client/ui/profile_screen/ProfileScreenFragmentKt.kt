/*
 * Holds file-private constants naming a push-notification preference key and its preferences file.
 */
@file:JvmName("ProfileScreenFragmentKt")

package com.quatedor.mt.client.ui.profile_screen

private const val IS_PUSH_NOTIFICATION_KEY = "IS_PUSH_NOTIFICATION_KEY"

private const val SHARED_PREFERENCES_NAME = "PUSH_NOTIFICATION"
