/*
 * Holds the preference file and key names as constants; JvmName fixes the Java facade class name.
 */
@file:JvmName("OnboardingScreenFragmentKt")

package com.quatedor.mt.client.ui.onboarding_screen

const val IS_ONBOARDING_OPEN_NEED_BOOLEAN_KEY = "IS_ONBOARDING_OPEN_NEED_BOOLEAN_KEY"
const val IS_ONBOARDING_OPEN_NEED_SHARED_NAME = "IS_ONBOARDING_OPEN_NEED_SHARED_NAME"
const val IS_CURRENT_ORDER_KEY = "IS_CURRENT_ORDER"
