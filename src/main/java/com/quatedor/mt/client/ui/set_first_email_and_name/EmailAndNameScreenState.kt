/*
 * View states the email-and-name fragment renders: the spinner for Loading, the button restored
 * with an optional field error for LoadingEnd, and profile hand-off for SaveUserProfile.
 */
package com.quatedor.mt.client.ui.set_first_email_and_name

import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.UserProfile

sealed class EmailAndNameScreenState {
    object None : EmailAndNameScreenState()
    object Loading: EmailAndNameScreenState()

    data class LoadingEnd(
        val error: Failure?
    ) : EmailAndNameScreenState()

    data class SaveUserProfile(val profile: UserProfile): EmailAndNameScreenState()

    data class Error(val failure: Failure): EmailAndNameScreenState()

}
