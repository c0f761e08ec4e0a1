/*
 * Shows the signed-in user's profile (phone, name, email), the app version, a push-notification
 * switch, a subscription trip count, an FAQ row and a favorite-addresses row, and turns each tap
 * into a ProfileScreenAction posted to ProfileScreenViewModel.uiAction. Screen data comes from two
 * LiveData sources observed with viewLifecycleOwner: the host MainActivity's profile and the view
 * model's mediator of payment methods. It shares the activity-scoped MainScreenViewModel, asking
 * it to stop loading current orders on each uiState emission and to load debt when the fragment is
 * destroyed. The host activity must be a MainActivity, because several methods cast to it.
 */
package com.quatedor.mt.client.ui.profile_screen

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quatedor.mt.client.App
import com.quatedor.mt.client.BuildConfig
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentProfileScreenBinding
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.MainScreenAction.LoadDebt
import com.quatedor.mt.client.ui.main_screen.MainScreenAction.StopJobLoadingAllCurrentOrders
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenAction.ClickAgreements
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenAction.ClickBack
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenAction.ClickDeleteProfile
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenAction.ClickLogOut
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenAction.ClickNameAndEmail
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenAction.ClickOrdersHistory
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenAction.ClickPaymentMethod
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenAction.ClickSubscriptionItem
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenAction.ClickSupport
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenAction.OpenFaqUrl
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenAction.OpenFavoriteAddresses
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.CONFIRM_DELETE_ACCOUNT
import com.quatedor.mt.client.util.CONFIRM_LOG_OUT
import com.quatedor.mt.client.util.ConfirmBottomDialogFragment
import com.quatedor.mt.client.util.Constants
import com.quatedor.mt.client.util.DebouncedOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The annotation lets Hilt generate Hilt_ProfileScreenFragment, the base class extended here with
 * the layout id; onCreateView still inflates through the binding.
 */
@AndroidEntryPoint
class ProfileScreenFragment :
    Hilt_ProfileScreenFragment(R.layout.fragment_profile_screen) {

    /**
     * Assigned in onCreateView and read by every setter, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentProfileScreenBinding
    /**
     * Assigned in onViewCreated; the notification switch reads and writes IS_PUSH_NOTIFICATION_KEY
     * in the PUSH_NOTIFICATION file through it.
     */
    private lateinit var sharedPreferences: SharedPreferences

    private val profileScreenViewModel: ProfileScreenViewModel by viewModels()
    /**
     * Activity-scoped, so this is the same instance the main screen uses, unlike the
     * fragment-scoped view model above.
     */
    private val mainScreenViewModel: MainScreenViewModel by activityViewModels()
    /**
     * Last non-null profile received; if none has arrived, the name-and-email action gets empty
     * strings.
     */
    private var profile: UserProfile? = null
    private var paymentMethodsWrapper: PaymentMethodsWrapper? = null
    /**
     * First Subscription found among the payment methods, or null; it supplies the trip count for
     * the subscription click.
     */
    private var subscription: Subscription? = null
    /**
     * Copied from MainActivity in setVisibleFaqFrame; the FAQ click posts only when it is
     * non-empty.
     */
    private var urlFAQ: String? = null
    /**
     * Kept so setUserPhone can detach the previous formatter before adding a new one, so repeated
     * profile emissions do not stack watchers.
     */
    private var phoneWatcher: PhoneNumberFormattingTextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with the fragment as lifecycle owner, so the dispatcher enables
        // it only while the fragment is started and drops it when the fragment is destroyed.
        addBackStackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before sharedPreferences is assigned, which is fine because it only touches the
        // binding and the view model.
        subscribePaymentMethod()
        // Must come before the launched block, because setIsCheckedSwitcherNotification reads this
        // field.
        sharedPreferences =
            requireContext().getSharedPreferences("PUSH_NOTIFICATION", Context.MODE_PRIVATE)

        // The switch state is restored before setClickListeners attaches the checked-change
        // listener, so restoring the stored value does not write it back.
        lifecycleScope.launch(Dispatchers.Main) {
            setIsCheckedSwitcherNotification()
            observeProfile()
            setClickListeners()
            setVersionAppText()
            setVisibleFaqFrame()
            setVisibilityForMyAddresses()
            // Each emission makes the main screen stop loading all current orders; the value
            // itself is only logged.
            profileScreenViewModel.uiState.observe(viewLifecycleOwner) {
                stopLoadingCurrentOrders()
                Log.d(tag, "onCreate: $it")
            }
        }
    }

    private fun setVisibilityForMyAddresses() {
        // A null App.instance or appModeWrapper makes the comparison false, which hides the row.
        val isVisible = App.instance?.appModeWrapper?.appMode == APP_MODE.MODE_CHELNOK
        binding.favoriteAddresses.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on fragment destruction rather than view destruction, so the main screen reloads
        // debt once this screen is gone.
        mainScreenViewModel.uiAction.postValue(LoadDebt)
    }

    private fun stopLoadingCurrentOrders() {
        // postValue may be called from any thread; if several values are posted before dispatch,
        // LiveData delivers only the latest.
        mainScreenViewModel.uiAction.postValue(StopJobLoadingAllCurrentOrders)
    }

    private fun subscribePaymentMethod() {
        lifecycleScope.launch(Dispatchers.Main) {
            profileScreenViewModel.getMediatorSelectedPaymentMethod()
                .observe(viewLifecycleOwner) { paymentMethodsWrapper ->
                    this@ProfileScreenFragment.paymentMethodsWrapper = paymentMethodsWrapper
                    // For example, [card, Subscription A, Subscription B] yields [A, B], and A
                    // becomes the current subscription.
                    val activatedSubscriptions =
                        paymentMethodsWrapper?.listPaymentMethods?.mapNotNull { it as? Subscription }
                    // A null list or a list with no subscriptions leaves subscription null.
                    subscription =
                        if (activatedSubscriptions?.isNotEmpty() == true) activatedSubscriptions.first() else null
                    setVisibleTripsCount(subscription)
                    // A null wrapper gives an empty list, which hides the subscription item.
                    setVisibleSubscribe(paymentMethodsWrapper?.allowedPaymentMethods ?: emptyList())
                }
        }
    }

    private fun setVisibleSubscribe(paymentsMethod: List<String>) {
        // Shown only when the allowed methods contain the exact string "SUBSCRIPTION".
        binding.subscriptionItem.isVisible = paymentsMethod.contains("SUBSCRIPTION")
    }

    private fun setVisibleTripsCount(subscription: Subscription?) {
        // Without a subscription the frame is hidden, and the text falls back to "0" whenever
        // subscription or totalTripsCount is null.
        binding.tripsCountFrame.isVisible = subscription != null
        binding.subscriptionCount.tripsCount.text =
            subscription?.totalTripsCount?.toString() ?: "0"
    }

    private fun setIsCheckedSwitcherNotification() {
        // Defaults to checked when no value has been stored yet.
        binding.switcherPushNotification.isChecked =
            sharedPreferences.getBoolean("IS_PUSH_NOTIFICATION_KEY", true)
    }

    /**
     * Called once from the launched block in onViewCreated, after the switch state has been
     * restored.
     */
    private fun setClickListeners() {
        setListenerBackBtn()
        setPaymentMethod()
        setLogOutListener()
        setDeleteProfileListener()
        setNameAndEmailProfileListener()
        setAgreementsListener()
        setSupportListener()
        setClickListenerForOrdersHistory()
        setPushNotificationSwitcher()
        setListenerForFaq()
        setSubscribeItem()
        setFavoriteItemListener()
    }

    private fun setFavoriteItemListener() {
        // The debounced listener drops taps that come within CLICK_DEBOUNCE_DURATION of the
        // previous one; setValue requires the main thread, where click callbacks run.
        binding.favoriteAddresses.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) {
            override fun onDebouncedClick(v: View) {
                profileScreenViewModel.uiAction.value = OpenFavoriteAddresses
            }
        })
    }

    private fun setSubscribeItem() {
        binding.subscriptionItem.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) {
            override fun onDebouncedClick(v: View) {
                // Sends the current trip count, or 0 when there is no subscription.
                profileScreenViewModel.uiAction.postValue(
                    ClickSubscriptionItem(
                        subscription?.totalTripsCount ?: 0
                    )
                )
            }

        })
    }

    private fun setVisibleFaqFrame() {
        urlFAQ = (requireActivity() as MainActivity).faqInfoUrl
        // Visibility compares the string form of urlFAQ with an empty string; the click handler
        // does its own non-empty check before posting.
        binding.faq.isVisible = urlFAQ.toString() != ""
    }

    private fun setListenerForFaq() {
        binding.faq.setOnClickListener {
            val url = urlFAQ
            // A null or empty URL makes the tap do nothing.
            if (url?.isNotEmpty() == true) profileScreenViewModel.uiAction.postValue(
                OpenFaqUrl(url)
            )
        }
    }

    private fun addBackStackCallback() {
        val onBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    profileScreenViewModel.uiAction.postValue(ClickBack)
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback,
        )
    }

    private fun observeProfile() {
        (requireActivity() as MainActivity).profile.observe(viewLifecycleOwner) {
            it?.let { profile ->
                this.profile = profile
                setUserPhone(profile.phone)
                setUserName(profile.name)
                setEmail(profile.email)
            }
        }
    }

    private fun setLogOutListener() {
        binding.logOut.setOnClickListener {
            // If the last fragment in the activity's manager is already a confirm dialog, the tap
            // is ignored, which keeps repeated taps from stacking dialogs.
            val dialog =
                requireActivity().supportFragmentManager.fragments.last()
            if (dialog !is ConfirmBottomDialogFragment) {
                val confirmBottomDialogFragment = ConfirmBottomDialogFragment.newInstance(CONFIRM_LOG_OUT)
                confirmBottomDialogFragment.setListener(object :
                    ConfirmBottomDialogFragment.ClickButtonListener {
                    // Posts ClickLogOut first, then cancels the dialog.
                    override fun click() {
                        profileScreenViewModel.uiAction.postValue(ClickLogOut)
                        confirmBottomDialogFragment.dialog?.cancel()
                    }
                })
                // Shown on the activity's fragment manager, the same manager the guard above
                // inspects.
                confirmBottomDialogFragment.show(
                    requireActivity().supportFragmentManager,
                    "confirm"
                )
            }
        }
    }

    private fun setPushNotificationSwitcher() {
        // Each toggle is persisted at once; apply writes to disk asynchronously.
        binding.switcherPushNotification.setOnCheckedChangeListener { _, isChecked ->
            sharedPreferences.edit().putBoolean("IS_PUSH_NOTIFICATION_KEY", isChecked).apply()
        }
    }

    private fun setUserName(name: String) {
        binding.userName.text = name
        // An empty name hides the view.
        binding.userName.isVisible = name.isNotEmpty()
    }

    private fun setUserPhone(phone: String) {
        // The old watcher is removed and the new one is attached before the text is set, so the
        // new number passes through the formatter.
        phoneWatcher?.let { binding.userPhone.removeTextChangedListener(it) }
        phoneWatcher = PhoneNumberFormattingTextWatcher().also { binding.userPhone.addTextChangedListener(it) }
        binding.userPhone.text = phone
    }

    private fun setEmail(email: String) {
        // An empty email is replaced by the personal_data string resource.
        binding.userEmail.text = email.ifEmpty {
            requireContext().resources.getString(R.string.personal_data)
        }
    }

    private fun setListenerBackBtn() {
        binding.btnBack.setOnClickListener {
            // Pops the activity's back stack directly, while system back instead goes through the
            // view model as ClickBack.
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    private fun setDeleteProfileListener() {
        binding.deleteAccount.setOnClickListener {
            val dialog =
                requireActivity().supportFragmentManager.fragments.last()
            // Same guard as logout: no second confirm dialog while one is on top.
            if (dialog !is ConfirmBottomDialogFragment) {
                val confirmBottomDialogFragment = ConfirmBottomDialogFragment.newInstance(CONFIRM_DELETE_ACCOUNT)
                confirmBottomDialogFragment.setListener(object :
                    ConfirmBottomDialogFragment.ClickButtonListener {
                    override fun click() {
                        // Posts ClickDeleteProfile first, then cancels the dialog.
                        profileScreenViewModel.uiAction.postValue(ClickDeleteProfile)
                        confirmBottomDialogFragment.dialog?.cancel()
                    }
                })
                confirmBottomDialogFragment.show(
                    requireActivity().supportFragmentManager,
                    "confirm"
                )
            }
        }
    }

    private fun setNameAndEmailProfileListener() {
        binding.emailAndName.setOnClickListener {
            // Uses the last received profile, or empty strings if none has arrived yet.
            profileScreenViewModel.uiAction.postValue(
                ClickNameAndEmail(
                    profile?.name ?: "",
                    profile?.email ?: ""
                )
            )
        }
    }

    private fun setAgreementsListener() {
        binding.agreements.setOnClickListener {
            profileScreenViewModel.uiAction.postValue(ClickAgreements)
        }
    }

    private fun setSupportListener() {
        binding.support.setOnClickListener {
            profileScreenViewModel.uiAction.postValue(ClickSupport)
        }
    }

    private fun setPaymentMethod() {
        binding.paymentMethod.setOnClickListener {
            // The action carries the title view itself, not its text.
            profileScreenViewModel.uiAction.postValue(ClickPaymentMethod(binding.paymentMethodTitle))
        }
    }

    private fun setClickListenerForOrdersHistory() {
        binding.travelHistory.setOnClickListener {
            profileScreenViewModel.uiAction.postValue(ClickOrdersHistory)
        }
    }

    private fun setVersionAppText() {
        // Shows the version name compiled into BuildConfig.
        binding.versionApp.text = BuildConfig.VERSION_NAME
    }
}
