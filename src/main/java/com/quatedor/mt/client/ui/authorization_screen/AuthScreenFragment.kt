/*
 * Drives a three-page login flow in a view flipper: a start page, a phone-entry page and a
 * code-entry page. Taps and typing become AuthScreenAction values posted to the view model's
 * uiAction. The view model answers through uiState, which renderState dispatches by state type. A
 * ScreenReady state carries its own LiveData for page index, phone number, code, retry timer and
 * auth type, and the fragment observes these for the view's lifetime. Bad phone or code errors
 * show inline, network failures go to the host activity's internet panel, and other failures go to
 * the host activity, which must be a MainActivity because several steps cast to it.
 */
package com.quatedor.mt.client.ui.authorization_screen

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.internal.TextWatcherAdapter
import com.google.android.material.textfield.TextInputEditText
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentAuthorizationScreenBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.util.YandexMetricaProfilesAndEvents
import dagger.hilt.android.AndroidEntryPoint

/**
 * Same value as the private constant in the companion object, which is the one newInstance and
 * onCreate use to store and read the ban flag.
 */
const val IS_SHOW_ALERT_BAN_USER_KEY = "IS_SHOW_ALERT_BAN_USER_KEY"
/**
 * Indexes of the flipper's child pages. setDisplayedChild compares them to pick the forward or
 * backward animation, so their order must match the child order in the layout.
 */
private const val DISPLAYED_CHILD_START_SCREEN = 0
private const val DISPLAYED_CHILD_ENTER_PHONE = 1
private const val DISPLAYED_CHILD_ENTER_CODE = 2

@AndroidEntryPoint
class AuthScreenFragment : Hilt_AuthScreenFragment(R.layout.fragment_authorization_screen) {

    /**
     * Scoped to this fragment. Every user action goes out through its uiAction, and every screen
     * state comes back through its uiState.
     */
    private val authScreenViewModel by viewModels<AuthScreenViewModel>()
    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAuthorizationScreenBinding
    /**
     * Read from the arguments in onCreate and cleared once the ban alert has been shown.
     */
    private var isShowAlertBanUser = false

    companion object {
        private const val PADDING_TOP_FOR_SMALL_SCREEN = 70
        private const val IS_SHOW_ALERT_BAN_USER_KEY = "IS_SHOW_ALERT_BAN_USER_KEY"
        /**
         * Puts the ban flag in the arguments so it survives when the fragment manager recreates
         * the fragment.
         */
        fun newInstance(isShowBanAlert: Boolean): AuthScreenFragment {
            return AuthScreenFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_SHOW_ALERT_BAN_USER_KEY, isShowBanAlert)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the flag stays false and no ban alert is shown.
        arguments?.let {
            this.isShowAlertBanUser = it.getBoolean(IS_SHOW_ALERT_BAN_USER_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentAuthorizationScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // настраиваем анимацию экранов (viewFlipper)
        setAnimationInForViewFlipper()

        // настраиваем обработчики на нажатие кнопок, текстовые поля, view
        setListenerEditPhone()
        setListenerForLinks()
        setListenerForGetCodeButton()
        setListenerAuthPhoneBackButton()
        setListenerAuthCodeBackButton ()

        // если передан флаг в аргументах, показываем ошибку бана пользователя
        checkNeedShowBanUser()

        // для экранов с плотностью до xhdpi (320 dpi)
        setVisibilityAuthStartImage()
        // Both this step and the image step read densityDpi. On ldpi through xhdpi the image is
        // hidden and the title gets extra top padding.
        setMarginForAuthStartTitle()

        // подписка на состояние экрана
        authScreenViewModel.uiState.observe(viewLifecycleOwner) { renderState(it) }
    }

    /**
     * ScreenReady sets up nested observers. Loading and Error only toggle the phone field and
     * button, and None changes nothing.
     */
    private fun renderState(state: AuthScreenState) {
        when (state) {
            is AuthScreenState.SendNewUser -> sendNewUser()
            is AuthScreenState.ScreenReady -> setScreenStateReady(state)
            is AuthScreenState.Loading -> setScreenStateLoading(state)
            is AuthScreenState.Error -> setScreenStateError(state)
            is AuthScreenState.None -> kotlin.Unit
        }
    }

    /**
     * Runs on every onViewCreated, but clearing the field means the alert appears once per
     * fragment instance, even if the view is recreated.
     */
    private fun checkNeedShowBanUser() {
        if (isShowAlertBanUser) {
            (requireActivity() as MainActivity).setScreenStateError(Failure.PhoneBanned)
            isShowAlertBanUser = false
        }
    }

    private fun sendNewUser() {
        // Sends a first-registration analytics event each time a SendNewUser state arrives.
        YandexMetricaProfilesAndEvents().sendFirstRegistration()
    }

    private fun setScreenStateReady(state: AuthScreenState.ScreenReady) {

        setStateEnterPhoneButton(state)

        // A snapshot of the auth type at render time, defaulting to "SMS". The timer and top-text
        // observers keep using this snapshot, while the title and button observers below receive
        // each new value.
        val authType = state.authTypeLiveData.value ?: "SMS"

        // Every observer is tied to viewLifecycleOwner and is removed when the view is destroyed.
        // Each later ScreenReady registers another full set.
        state.stateViewFlipperLiveData.observe(viewLifecycleOwner, Observer {
            setDisplayedChild(it)
            setVisibilityAuthBottomText(it)
        })
        state.timerCountSecondForRetrySms.observe(viewLifecycleOwner, Observer {
            setTimerForRetrySms(it, authType)
        })
        state.phoneNumberLiveData.observe(viewLifecycleOwner, Observer {
            setTopTextInEnterCode(it, authType)
        })
        state.authTypeLiveData.observe(viewLifecycleOwner, Observer {
            setScreenTitle(it)
            setTextButtonSendCode(it)
        })

        // These run after the observers: the phone text is restored, which also attaches the text
        // watchers, and then the code field is filled.
        setStateLoadingEditText(state)
        setSavedNumberPhone(state.phoneNumberLiveData.value ?: "")
        setCodeInSms(state)
    }


    /**
     * In this method and the next two, any auth type other than "SMS" takes the call wording.
     */
    private fun setTextButtonSendCode(authType: String) {
        if (authType == "SMS") {
            binding.enterCode.getCodeAgain.text = getString(R.string.get_code_again)
        } else {
            binding.enterCode.getCodeAgain.text = getString(R.string.get_code_from_sms)
        }
    }

    private fun setScreenTitle(authType: String) {
        if (authType == "SMS") {
            binding.enterCode.screenTitle.text = getString(R.string.enter_code_in_sms)
        } else {
            binding.enterCode.screenTitle.text = getString(R.string.enter_code_in_call)
        }
    }

    private fun setTopTextInEnterCode(phoneNumber: String, authType: String) {
        if (authType == "SMS") {
            binding.enterCode.enterCodeText.text = getString(R.string.enter_code_in_sms_top_text, phoneNumber)
        } else {
            binding.enterCode.enterCodeText.text = getString(R.string.enter_code_in_call_top_text, phoneNumber)
        }
    }

    private fun setVisibilityAuthBottomText(displayedChild: Int) {
        // ссылки по соглашению на экранах отличных от главного не показываем
        if (displayedChild == DISPLAYED_CHILD_START_SCREEN) {
            binding.authStartScreen.authBottomText.visibility = View.VISIBLE
        } else {
            binding.authStartScreen.authBottomText.visibility = View.GONE
        }
    }

    /**
     * A nonzero count disables the retry button and shows the countdown. Zero enables the button
     * and gives it a click listener. Example: 30 shows the timer text with "30" and a disabled
     * button. 0 hides the text for SMS, or shows the empty-timer text for other auth types.
     */
    private fun setTimerForRetrySms(seconds: Int, authType: String) {
        if (seconds != 0) {
            binding.enterCode.getCodeAgain.isEnabled = false
            binding.enterCode.repeatSmsText.visibility = View.VISIBLE
            binding.enterCode.repeatSmsText.setOnClickListener(null)
            setRepeatCodeText(seconds, authType)

        } else {
            // кнопка в состоянии готовности
            binding.enterCode.getCodeAgain.isEnabled = true
            setRepeatCodeText(0, authType)
            binding.enterCode.getCodeAgain.setOnClickListener {
                // Set again each time the count reaches zero, replacing the earlier listener.
                authScreenViewModel.uiAction.postValue(AuthScreenAction.RetrySendSms)
            }
        }
    }

    /**
     * Negative counts fall through to the zero branch.
     */
    private fun setRepeatCodeText(secondsCount: Int, authType: String) {
        if (secondsCount > 0) {
            binding.enterCode.repeatSmsText.text = if (authType == "SMS") {
                getString(R.string.repeat_sms_code_timer_text, secondsCount.toString())
            } else {
                getString(R.string.send_sms_code_timer_text, secondsCount.toString())
            }
        } else {
            binding.enterCode.repeatSmsText.text = if (authType == "SMS") {
                ""
            } else {
                getString(R.string.send_sms_code_timer_empty)
            }
            binding.enterCode.repeatSmsText.visibility = if (authType == "SMS") {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun setCodeInSms(state: AuthScreenState.ScreenReady) {
        // If the watchers are already attached, setting this text fires the code watcher, so a
        // restored code of four or more characters is posted again as SendCode.
        binding.enterCode.enterCodeEt.setText(state.codeWithSmsLivaData.value.toString())
    }

    /**
     * Failures with a field to mark are shown inline, and all others go to the host activity. The
     * phone field and button are then re-enabled, because Error is not Loading.
     */
    private fun setScreenStateError(state: AuthScreenState.Error) {
        when (state.error) {
            is Failure.DataIsNotValid -> renderErrorDataIsNotValid()
            is Failure.NetworkConnection -> renderErrorNetworkConnection(state)
            is Failure.CodeNotValidate -> renderErrorCodeNotValidate()
            else -> (requireActivity() as MainActivity).setScreenStateError(state.error)
        }

        setStateEnterPhoneButton(state)
        setStateLoadingEditText(state)
    }

    private fun renderErrorDataIsNotValid() {
        // если находимся на вью с полем ввода номер то выводим ошибку невалидных данных
        if (binding.viewFlipper.displayedChild == DISPLAYED_CHILD_ENTER_PHONE) {
            binding.enterPhone.phoneInputLayout.error = getString(R.string.error_validate_phone)
        }
    }

    private fun renderErrorCodeNotValidate() {
        // если находимся на вью с полем ввода код то выводим ошибку невалидных данных
        if (binding.viewFlipper.displayedChild == DISPLAYED_CHILD_ENTER_CODE) {
            binding.enterCode.textInputLayout.error = getString(R.string.error_validate_code)
        }
    }

    /**
     * The panel's retry callback posts the failed action again, as carried by the Error state, so
     * the view model repeats the same request.
     */
    private fun renderErrorNetworkConnection(errorState: AuthScreenState.Error) {
        (requireActivity() as MainActivity).showInternetErrorPanel { authScreenViewModel.uiAction.postValue(errorState.lastAction) }
    }

    private fun setScreenStateLoading(state: AuthScreenState.Loading) {
        setStateEnterPhoneButton(state)
        setStateLoadingEditText(state)
    }

    /**
     * Phone editing is disabled only while Loading, and any other state enables it.
     */
    private fun setStateLoadingEditText(state: AuthScreenState) {
        binding.enterPhone.userPhone.isEnabled = state !is AuthScreenState.Loading
    }

    private fun setStateEnterPhoneButton(state: AuthScreenState) {
        // With an empty phone field the button is left untouched, so a state change never enables
        // it over an empty number.
        if (binding.enterPhone.userPhone.text.toString() == "") return
        binding.enterPhone.getCode.isEnabled = state != AuthScreenState.Loading
    }

    /**
     * A higher index slides in from the right and a lower one from the left. An equal index does
     * nothing, so the animation never replays for the current page. Example: going from 2 to 0
     * uses the enter-from-left and exit-to-right pair.
     */
    private fun setDisplayedChild(index: Int) {
        if (binding.viewFlipper.displayedChild != index) {
            if (index > binding.viewFlipper.displayedChild) {
                setAnimationInForViewFlipper()
                binding.viewFlipper.displayedChild = index
            } else {
                setAnimationOutForViewFlipper()
                binding.viewFlipper.displayedChild = index
            }
        }
    }

    private fun setSavedNumberPhone(numberPhone: String) {
        // Puts the cursor at the end so further typing appends to the number.
        binding.viewFlipper.findViewById<TextInputEditText>(R.id.user_phone).setText(numberPhone)
        binding.viewFlipper.findViewById<TextInputEditText>(R.id.user_phone).setSelection(numberPhone.length)
        // On the first ScreenReady the watchers are added only after the saved number is set, so
        // restoring the text does not post SaveNumberPhone. Each call adds another pair of
        // watchers.
        setTextChangedForUserPhone()
    }

    private fun setAnimationInForViewFlipper() {
        binding.viewFlipper.setInAnimation(requireContext(), R.anim.enter_from_right)
        binding.viewFlipper.setOutAnimation(requireContext(), R.anim.exit_to_left)
    }

    private fun setAnimationOutForViewFlipper() {
        binding.viewFlipper.setInAnimation(requireContext(), R.anim.enter_from_left)
        binding.viewFlipper.setOutAnimation(requireContext(), R.anim.exit_to_right)
    }

    private fun setListenerForGetCodeButton() {
        binding.enterPhone.getCode.setOnClickListener {
            authScreenViewModel.uiAction.postValue(AuthScreenAction.SendSms)
        }
    }

    /**
     * The phone watcher posts the number without separators on every change and reformats it after
     * insertions. The code watcher posts SendCode once enough characters are present.
     */
    private fun setTextChangedForUserPhone() {

        binding.enterPhone.userPhone.addTextChangedListener(object : TextWatcher {
            // The count of characters the pending change inserts. Zero means a pure deletion, and
            // then afterTextChanged skips reformatting so separators can be deleted.
            private var mAfter = 0
            // Clearing and appending inside afterTextChanged fire this watcher again. The flag
            // makes those nested calls skip formatting, which prevents endless recursion.
            private var mFormatting = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                mAfter = after
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.enterPhone.phoneInputLayout.setErrorEnabled(false)
                // активирует кнопку получить код только если номер введен правильно (длина равна или больше)
                binding.enterPhone.getCode.isEnabled = s.toString().length >= 13

                // Removes only dashes and spaces. Any other character, such as a plus sign or
                // parentheses, is kept in the number sent to the view model.
                val s = s.toString().replace("-", "").replace(" ", "")

                authScreenViewModel.uiAction.postValue(AuthScreenAction.SaveNumberPhone(s))
            }

            override fun afterTextChanged(s: Editable) {
                if (!mFormatting) {
                    mFormatting = true
                    if (mAfter != 0) {
                        val num = s.toString()
                        // Formats using the RU country rules. When the number cannot be formatted
                        // the result is null and the text stays as typed.
                        val phone = PhoneNumberUtils.formatNumber(num, "RU")
                        if (phone != null) {
                            s.clear()
                            s.append(phone)
                        }
                    }
                    mFormatting = false
                }
            }
        })

        // Every edit that leaves four or more characters posts SendCode, so a fifth character
        // posts again with the longer code.
        binding.enterCode.enterCodeEt.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.enterCode.textInputLayout.setErrorEnabled(false)
                // если размер кода больше или равен 4 то шлем код на проверку
                if (binding.enterCode.enterCodeEt.length() >= 4) {
                    // Comes from the host activity and may be null, which SendCode accepts.
                    val deviceID = (requireActivity() as MainActivity).getDeviceID()
                    authScreenViewModel.uiAction.postValue(AuthScreenAction.SendCode(binding.enterCode.enterCodeEt.text.toString(), deviceID))
                }
            }
        })
    }

    /**
     * Builds the agreement footer: three clickable ranges in one string, each posting
     * OpenCustomTabs with its own URL.
     */
    private fun setListenerForLinks() {
        val linkColor = resources.getColor(R.color.gray_800, null)

        // в spannString передаем текст
        val spannString = SpannableString(getText(R.string.auth_bottom_text))

        // Each of the three span classes underlines its range and recolors it with linkColor. On
        // tap it posts a URL read from the host activity, or an empty string when that URL is
        // null.
        class SpanClickableUserAgreement : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = linkColor
            }

            override fun onClick(widget: View) {
                val userArgeementUrl = (requireActivity() as MainActivity).userArgeementUrl
                authScreenViewModel.uiAction.postValue(AuthScreenAction.OpenCustomTabs(userArgeementUrl ?: ""))
            }
        }

        class SpanClickableCustomPersonalPolicy : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = linkColor
            }

            override fun onClick(widget: View) {
                val personalDataAcceptUrl = (requireActivity() as MainActivity).personalDataAcceptUrl
                authScreenViewModel.uiAction.postValue(AuthScreenAction.OpenCustomTabs(personalDataAcceptUrl ?: ""))
            }
        }

        class SpanClickableCustomPrivacyPolicy : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = linkColor
            }

            override fun onClick(widget: View) {
                val privacyPolicyUrl = (requireActivity() as MainActivity).privacyPolicyUrl
                authScreenViewModel.uiAction.postValue(AuthScreenAction.OpenCustomTabs(privacyPolicyUrl ?: ""))
            }
        }

        val spanClickableUserAgreement = SpanClickableUserAgreement()
        val spanClickableCustomPersonalPolicy = SpanClickableCustomPersonalPolicy()
        val spanClickableCustomPrivacyPolicy = SpanClickableCustomPrivacyPolicy()

        // задаем каждой подстроке отдельную ссылку
        spannString.setSpan(spanClickableUserAgreement, 40, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The offsets are character positions in the auth_bottom_text string and must match its
        // text in every translation. Otherwise the links cover the wrong words, or setSpan throws
        // when an end lies past the string's length.
        spannString.setSpan(spanClickableCustomPersonalPolicy, 71, 113, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannString.setSpan(spanClickableCustomPrivacyPolicy, 115, 143, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // разрешаем нажатие на ссылки
        binding.authStartScreen.authBottomText.movementMethod = LinkMovementMethod.getInstance()
        // убираем подстветку
        binding.authStartScreen.authBottomText.highlightColor = Color.TRANSPARENT
        // присваиваем spannString на view
        binding.authStartScreen.authBottomText.text = spannString
    }

    /**
     * Back from the code page goes through the view model as ClickBack. The phone page's back
     * button instead switches pages directly.
     */
    private fun setListenerAuthCodeBackButton () {
        binding.enterCode.authCodeBackButton.setOnClickListener { authScreenViewModel.uiAction.postValue(AuthScreenAction.ClickBack) }
    }

    /**
     * Acts only from the start page. It moves to phone entry, focuses the field and asks for the
     * keyboard, all without posting an action to the view model.
     */
    private fun setListenerEditPhone() {
        //Обработчик на кнопку Изменить
        binding.authStartScreen.authStartEditphone.setOnClickListener {

            if (binding.viewFlipper.displayedChild == DISPLAYED_CHILD_START_SCREEN) {

                setDisplayedChild(DISPLAYED_CHILD_ENTER_PHONE)

                binding.enterPhone.userPhone.requestFocus()
                val imm: InputMethodManager =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.enterPhone.userPhone, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    /**
     * Acts only while the phone page is shown. It hides the keyboard, then returns to the start
     * page locally, without posting an action.
     */
    private fun setListenerAuthPhoneBackButton() {
        // событие нажатие для левой кнопки (стрелка) для возврата на стартовый эакран
        binding.enterPhone.authPhoneBackButton.setOnClickListener {
            if (binding.viewFlipper.displayedChild == DISPLAYED_CHILD_ENTER_PHONE) {
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
                var view = requireActivity().currentFocus
                imm.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                setDisplayedChild(DISPLAYED_CHILD_START_SCREEN)
            }
        }
    }

    /**
     * Any density above xhdpi keeps the image visible, including in-between values such as 400
     * dpi.
     */
    private fun setVisibilityAuthStartImage() {
        // для экранов с плотностью от ldpi до xhdpi исчезает картинка авторизации
        when(resources.displayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_LOW, DisplayMetrics.DENSITY_MEDIUM, DisplayMetrics.DENSITY_HIGH,
            DisplayMetrics.DENSITY_XHIGH -> {
                binding.authStartScreen.authStartImage.visibility = View.GONE
            } else -> {
                binding.authStartScreen.authStartImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Top padding in pixels is 70 dp times the display density. Example: on hdpi the density is
     * 1.5, so 70 × 1.5 = 105 px.
     */
    private fun setMarginForAuthStartTitle() {
        // для экранов с плотностью от ldpi до xhdpi отступ 70dp для текста с описанием
        val dimension = when(resources.displayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_LOW, DisplayMetrics.DENSITY_MEDIUM, DisplayMetrics.DENSITY_HIGH,
            DisplayMetrics.DENSITY_XHIGH -> {
                (PADDING_TOP_FOR_SMALL_SCREEN * resources.displayMetrics.density).toInt()
            } else -> {
                // Other densities get no top padding.
                0
            }
        }
        // Replaces all four paddings, so any left, right or bottom padding from the layout is
        // reset to zero.
        binding.authStartScreen.authStartTitle.setPadding(0, dimension,0, 0)
    }

}
