/*
 * Process-wide Android application context; reading it before assignment throws.
 */
package ru.alneria.sdk

internal lateinit var globalApplicationContext: android.content.Context
