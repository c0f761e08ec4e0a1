/*
 * Key under which the profile JSON is stored in preferences.
 */
package com.quatedor.mt.client.data.repositories.profile.data_sources.preferences

internal const val PROFILE_PREFERENCE_KEY = "PROFILE_PREFERENCE_KEY"
