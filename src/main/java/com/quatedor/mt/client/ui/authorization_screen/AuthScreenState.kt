/*
 * Screen states that the fragment's renderState consumes. ScreenReady holds LiveData the fragment
 * keeps observing, and Error keeps the failed action so it can be retried.
 */
package com.quatedor.mt.client.ui.authorization_screen

import androidx.lifecycle.MutableLiveData
import com.quatedor.mt.client.domen.Failure

sealed class AuthScreenState {

    object None : AuthScreenState()

    object Loading : AuthScreenState()

    data class ScreenReady(val stateViewFlipperLiveData: MutableLiveData<Int>,
                           val phoneNumberLiveData: MutableLiveData<String>,
                           val codeWithSmsLivaData: MutableLiveData<String>,
                           val timerCountSecondForRetrySms: MutableLiveData<Int>,
                           val authTypeLiveData: MutableLiveData<String>) : AuthScreenState()

    /**
     * lastAction is posted again unchanged when the user retries after a network failure.
     */
    data class Error(val error: Failure, val lastAction: AuthScreenAction) : AuthScreenState()

    object SendNewUser: AuthScreenState()
}
