/*
 * Profile screen state; isSuccessLogout stays false until a logout call succeeds.
 */
package com.quatedor.mt.client.ui.profile_screen

data class ProfileScreenState(val isSuccessLogout: Boolean = false)
