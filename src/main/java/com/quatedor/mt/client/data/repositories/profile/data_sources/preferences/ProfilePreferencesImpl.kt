/*
 * Keeps one UserProfile as a Gson JSON string under PROFILE_PREFERENCE_KEY in a private
 * SharedPreferences file, so each save replaces the previous one.
 */
package com.quatedor.mt.client.data.repositories.profile.data_sources.preferences

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quatedor.mt.client.domen.model.UserProfile

class ProfilePreferencesImpl(
    context: Context
) : ProfilePreferences {

    private val sharedPreferences = context.getSharedPreferences(
        "com.quatedor.mt.client.PREFERENCE_PROFILE", Context.MODE_PRIVATE
    )

    override fun getProfile(): UserProfile? {
        // A missing key yields null, which skips parsing and returns null; malformed JSON makes
        // Gson throw instead.
        val json = sharedPreferences.getString(PROFILE_PREFERENCE_KEY, null)
        if (json != null) {
            val type = object : TypeToken<UserProfile>() {}.type
            return Gson().fromJson(json, type)
        }
        return null
    }

    override fun saveProfile(profile: UserProfile) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences
            .edit()
            .putString(PROFILE_PREFERENCE_KEY, Gson().toJson(profile))
            .apply()
    }
}
