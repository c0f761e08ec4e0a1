/*
 * Drives a phone-number login screen: the view writes actions into uiAction, a switchMap turns
 * each action into a coroutine that runs fetchAction, and the handlers post screen states to
 * _uiState. Sending a number calls postPhoneNumber. On success it stores the returned code, starts
 * a 60-second retry countdown and sets the flipper to 2. Sending a code calls postSmsCode and
 * navigates on a true result. The per-field LiveData objects are shared by reference inside every
 * ScreenReady state, so the view observes them directly.
 */
package com.quatedor.mt.client.ui.authorization_screen

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.quatedor.mt.client.App
import com.quatedor.mt.client.BuildConfig
import com.quatedor.mt.client.data.model.request.PostPhoneNumberRequestBody
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.PostPhoneNumber
import com.quatedor.mt.client.domen.interactors.PostSmsCode
import com.quatedor.mt.client.domen.model.PhoneNumberResponse
import com.quatedor.mt.client.domen.model.PostSmsCodeNumberWrapper
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class AuthScreenViewModel @Inject constructor(
    private val postPhoneNumber: PostPhoneNumber,
    private val postSmsCode: PostSmsCode,
    private val navigationHelper: NavigationHelper
) : ViewModel() {

    /**
     * Each value set here is an action; switchMap reacts to every set by starting a fresh liveData
     * block for it, so setting an action again reruns its handler.
     */
    var uiAction = MutableLiveData<AuthScreenAction>(AuthScreenAction.None)

    /**
     * The block never emits; handlers write states by posting to _uiState, which is the switchMap
     * result cast to MutableLiveData so they can post to it.
     */
    private val _uiState = uiAction.switchMap { action ->
        liveData<AuthScreenState>(CoroutineScope(Dispatchers.Main).coroutineContext) {
            fetchAction(action)
        }
    } as MutableLiveData<AuthScreenState>
    var uiState: LiveData<AuthScreenState> = _uiState

    /**
     * Starts at 0; successPostNumber sets it to 2 and clickBack to 1.
     */
    private val stateViewFlipper = MutableLiveData(0)
    private val phoneNumberLiveData = MutableLiveData("")
    private val codeWithSmsLivaData = MutableLiveData("")
    /**
     * Seconds left before a retry; starts at 60 and is counted down by the timer from
     * initCountDownTimer.
     */
    private val timerCountSecondForRetrySms = MutableLiveData(60)
    /**
     * Overwritten with the server's verificationType after each successful post.
     */
    private val authTypeLiveData = MutableLiveData("SMS")

    /**
     * Taken from the last successful number post; true makes successPostNumber emit SendNewUser
     * first.
     */
    private var isNewUser = true

    private lateinit var timerRetrySms: CountDownTimer

    private var isChangeSmsCode = false

    /**
     * Routes each action to its handler; OpenCustomTabs only navigates and posts no state.
     */
    private suspend fun fetchAction(action: AuthScreenAction) {
        when (action) {
            is AuthScreenAction.None -> {
                // None is the initial action, so the first observer gets a ScreenReady holding the
                // shared field LiveData.
                _uiState.postValue(
                    AuthScreenState.ScreenReady(
                        stateViewFlipperLiveData = stateViewFlipper,
                        phoneNumberLiveData = phoneNumberLiveData,
                        codeWithSmsLivaData = codeWithSmsLivaData,
                        timerCountSecondForRetrySms = timerCountSecondForRetrySms,
                        authTypeLiveData = authTypeLiveData
                    )
                )
            }
            is AuthScreenAction.SendSms -> {
                sendSms()
            }
            is AuthScreenAction.RetrySendSms -> {
                retrySendSms()
            }
            is AuthScreenAction.SaveNumberPhone -> {
                savePhoneNumber(action.numberPhone)
            }
            is AuthScreenAction.SendCode -> {
                sendCode(action.codeWithSms, action.deviceId)
            }
            is AuthScreenAction.OpenCustomTabs -> {
                navigationHelper.openCustomTabs(action.url)
            }
            is AuthScreenAction.ClickBack -> {
                clickBack()
            }
        }
    }

    private suspend fun sendSms() {
        _uiState.postValue(AuthScreenState.Loading)
        // Null only if the stored number itself is null; the stored value starts as an empty
        // string.
        if (phoneNumberLiveData.value?.toString() == null) {
            createStateErrorNumberIsNotValid()
            return
        }

        val length = phoneNumberLiveData.value?.length ?: 0
        // A number needs at least ten characters: "9123456789" passes, "912345678" gets
        // NumberIsNotValid with SendSms as its retry action.
        if (length < 10) {
            createStateErrorNumberIsNotValid()
            return
        }
        // The verification type comes from the App singleton; null becomes "SMS" when the body is
        // built.
        val authType = App.instance!!.authType
        val bodyRequest = createPostPhoneNumberRequestBodyObject(authType)
        val response = postPhoneNumber.run(bodyRequest)
        // response is an Either: left holds a Failure, right the PhoneNumberResponse.
        if (response.isLeft) {
            failurePostNumber(response.left)
        } else {
            successPostNumber(response.right)
        }
    }

    private fun failurePostNumber(failure: Failure) {
        _uiState.postValue(AuthScreenState.Error(failure, AuthScreenAction.SendSms))
    }

    /**
     * The code from the response passes through changeSmsCodeIfNeeded before being stored for the
     * view.
     */
    private fun successPostNumber(numberPhoneResponse: PhoneNumberResponse) {
        codeWithSmsLivaData.postValue(
            changeSmsCodeIfNeeded(numberPhoneResponse.code)
        )
        initCountDownTimer()
        stateViewFlipper.postValue(2)
        // Uses value rather than postValue, so it changes at once on the main thread.
        authTypeLiveData.value = numberPhoneResponse.verificationType
        isNewUser = numberPhoneResponse.isNewUser
        if (isNewUser) {
            // Set synchronously while ScreenReady is only posted, so observers see SendNewUser
            // before the ScreenReady that follows.
            _uiState.value = AuthScreenState.SendNewUser
        }
        _uiState.postValue(
            AuthScreenState.ScreenReady(
                stateViewFlipperLiveData = stateViewFlipper,
                phoneNumberLiveData = phoneNumberLiveData,
                codeWithSmsLivaData = codeWithSmsLivaData,
                timerCountSecondForRetrySms = timerCountSecondForRetrySms,
                authTypeLiveData = authTypeLiveData
            )
        )
    }

    private fun createStateErrorNumberIsNotValid() {
        _uiState.postValue(
            AuthScreenState.Error(
                Failure.NumberIsNotValid,
                AuthScreenAction.SendSms
            )
        )
    }

    private fun clickBack() {
        stateViewFlipper.postValue(1)
        // Cancelling stops further ticks; timerCountSecondForRetrySms keeps the last posted count.
        timerRetrySms.cancel()
    }

    private suspend fun retrySendSms() {
        _uiState.postValue(AuthScreenState.Loading)
        // A retry always asks for "SMS", whatever the App type is, and unlike sendSms it skips the
        // length check and leaves the flipper and isNewUser as they are.
        val bodyRequest = createPostPhoneNumberRequestBodyObject(authType = "SMS")
        val response = postPhoneNumber.run(bodyRequest)
        if (response.isLeft) {
            _uiState.postValue(AuthScreenState.Error(response.left, AuthScreenAction.RetrySendSms))
        } else {
            codeWithSmsLivaData.postValue(response.right.code)
            initCountDownTimer()
            authTypeLiveData.value = response.right.verificationType
            _uiState.postValue(
                AuthScreenState.ScreenReady(
                    stateViewFlipperLiveData = stateViewFlipper,
                    phoneNumberLiveData = phoneNumberLiveData,
                    codeWithSmsLivaData = codeWithSmsLivaData,
                    timerCountSecondForRetrySms = timerCountSecondForRetrySms,
                    authTypeLiveData = authTypeLiveData
                )
            )
        }
    }

    private suspend fun sendCode(code: String, deviceId: String?) {
        _uiState.postValue(AuthScreenState.Loading)
        // An empty code makes no request and just returns the screen to ScreenReady.
        if (code.isEmpty()) {

            _uiState.postValue(
                AuthScreenState.ScreenReady(
                    stateViewFlipperLiveData = stateViewFlipper,
                    phoneNumberLiveData = phoneNumberLiveData,
                    codeWithSmsLivaData = codeWithSmsLivaData,
                    timerCountSecondForRetrySms = timerCountSecondForRetrySms,
                    authTypeLiveData = authTypeLiveData
                )
            )
        } else {
            // A missing phone or deviceId is sent as an empty string.
            val postSmsCodeWrapper = PostSmsCodeNumberWrapper(
                code = code,
                phone = phoneNumberLiveData.value ?: "",
                deviceId = deviceId ?: ""
            )
            val response = postSmsCode.run(postSmsCodeWrapper)

            if (response.isRight) {
                // A right of true means the code was accepted; false is reported as
                // CodeNotValidate.
                if (response.right) {
                    navigationHelper.actionSetEmailAndNameToSplashScreen()
                } else {
                    //state error wrong code
                    _uiState.postValue(
                        AuthScreenState.Error(
                            Failure.CodeNotValidate,
                            AuthScreenAction.SendCode(code, deviceId)
                        )
                    )
                }
            } else {
                // Each error carries a SendCode action with the same code and deviceId, so a retry
                // repeats this exact request.
                _uiState.postValue(
                    AuthScreenState.Error(
                        response.left,
                        AuthScreenAction.SendCode(code, deviceId)
                    )
                )
            }
        }
    }

    private fun savePhoneNumber(numberPhone: String) {
        // postValue applies the number on a later main-thread pass, not at once.
        phoneNumberLiveData.postValue(numberPhone)
    }

    private fun initCountDownTimer() {
        // Each call replaces the stored reference with a new started timer: 60 s in total, ticking
        // each second, where integer division turns 59400 ms left into 59.
        timerRetrySms = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timerCountSecondForRetrySms.postValue((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                timerCountSecondForRetrySms.postValue(0)
            }
        }.start()
    }

    /**
     * clientId and clientSecret come from BuildConfig; a null authType falls back to "SMS" and a
     * null phone to an empty string.
     */
    private fun createPostPhoneNumberRequestBodyObject(
        authType: String?
    ) = PostPhoneNumberRequestBody(
        phone = phoneNumberLiveData.value ?: "",
        verificationType = authType ?: "SMS",
        clientId = BuildConfig.CLIENT_ID,
        clientSecret = BuildConfig.CLIENT_SECRET
    )

    /**
     * Returns the code unchanged.
     */
    private fun changeSmsCodeIfNeeded(smsCode: String): String = smsCode

    override fun onCleared() {
        // The timer exists only after a successful number post, so this check keeps a screen
        // cleared before then from touching an uninitialised lateinit.
        if (::timerRetrySms.isInitialized) {
            timerRetrySms.cancel()
        }
        super.onCleared()
    }
}
