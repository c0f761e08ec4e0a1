/*
 * Screen states for the email entry screen: None before any action, Data for the form with its
 * loading flag, error and profile, and SuccessSavedEmail after a save.
 */
package com.quatedor.mt.client.ui.set_email_screen

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.UserProfile

sealed class SetEmailScreenState {

    object None: SetEmailScreenState()

    data class Data(val email: String,
                    val isLoading: Boolean,
                    val error: Failure?,
                    val profile: UserProfile?): SetEmailScreenState()

    data class SuccessSavedEmail(val profile: UserProfile): SetEmailScreenState()
}
