/*
 * Contract for storing a single UserProfile and reading it back, or null.
 */
package com.quatedor.mt.client.data.repositories.profile.data_sources.preferences

import com.quatedor.mt.client.domen.model.UserProfile

interface ProfilePreferences {

    fun saveProfile(profile: UserProfile)

    fun getProfile(): UserProfile?
}
