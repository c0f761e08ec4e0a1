/*
 * On creation, forces light mode, starts the remote config fetch, records deep links from the
 * notification extra, the deferred-deeplink API or the launch intent, stores the push token and a
 * device id, and passes itself to MainViewModel in a SetNavController action. Remote config values
 * are copied into public fields and into the URLS_AUTH_LINKS_KEY preferences.
 * setUrlsWithSharedPreferences fills the fields from those preferences first, so the last saved
 * values are used until a fetch completes. Deep link flags live in the companion object, and
 * callers read them with checkDeeplinkNeedOpenSubscription and getDeeplinkOrderData and reset them
 * with clearDeeplink.
 */
package com.quatedor.mt.client.ui.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.DeeplinkData
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.model.payment_methods.Subscription
import com.quatedor.mt.client.util.ALERT_UPDATE_APP
import com.quatedor.mt.client.util.ConfirmBottomDialogFragment
import com.quatedor.mt.client.util.CustomSnackbar
import com.quatedor.mt.client.util.YandexMetricaProfilesAndEvents
import com.yandex.metrica.DeferredDeeplinkListener
import com.yandex.metrica.YandexMetrica
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Preference file and keys for the last known position, which onStop saves as floats.
 */
private const val LAST_LOCATION_FILE_KEY = "com.quatedor.mt.client.LAST_LOCATION"
private const val LAST_LOCATION_LAT_KEY = "LAST_LOCATION_LAT_KEY"
private const val LAST_LOCATION_LNG_KEY = "LAST_LOCATION_LNG_KEY"

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Static, so a deep link recorded by one activity instance stays visible to the next one until
     * clearDeeplink is called.
     */
    companion object {
        private var deeplinkNeedOpenSubscription = false
        private var deeplinkOrderData: DeeplinkData? = null
    }

    private val mainViewModel by viewModels<MainViewModel>()
    /**
     * Both getters expose the view model's LiveData, so their values survive a configuration
     * change along with the view model.
     */
    val profile: MutableLiveData<UserProfile> get() = mainViewModel.profile
    val deeplink: MutableLiveData<DeeplinkData> get() = mainViewModel.deeplink

    /**
     * Set only after a successful remote config fetch, and while it stays 0 the update check in
     * checkNeedUpdateApp does not start.
     */
    var androidSupportedVersion: Long = 0L
    var userArgeementUrl: String? = null
    var personalDataAcceptUrl: String? = null
    var privacyPolicyUrl: String? = null
    var behaviorRulesUrl: String? = null
    var telegramSupportUrl: String? = null
    var supportEmailUrl: String? = null
    var carrierInfoUrl: String? = null
    var faqInfoUrl: String? = null
    var pushId: String? = null
    var feedbackOptions: String? = null
    var feedbackAvailable = true
    var subscriptionInfoText: String? = null
    var isShowSubscriptions = false
    var technicalWorkTitle: String? = null
    var technicalWorkSubtitle: String? = null
    lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Set in getSharedPreferences. Every write through editor does nothing while it is null, and
     * the same editor is reused for every write, each followed by commit.
     */
    private var editor: SharedPreferences.Editor? = null
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Assigned in initViews, so showInternetErrorPanel must not run before onCreate reaches that
     * call.
     */
    private lateinit var internetErrorPanel: CoordinatorLayout
    private var isDriverCall = false

    /**
     * Keeps the payment-methods observer from opening the subscription screen more than once for
     * each notification intent, and notificationInfoWhenAppOpen resets it first.
     */
    private var isSubscriptionsOpen = false
    private var paymentMethodsWrapper: PaymentMethodsWrapper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Отключение темной темы
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        setContentView(R.layout.activity_main)
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Remote values are fetched from the server at most once an hour, and within that hour
            // fetchAndActivate uses the cached values.
            minimumFetchIntervalInSeconds = 3600L
        }
        remoteConfig.setConfigSettingsAsync(configSettings)


        // Runs before getSharedPreferences, so editor is still null at this point. The fetch
        // result arrives later through an activity-bound listener, by which time editor has been
        // set.
        getLinks()

        // Only on a fresh start, not on recreation, so the app-open report and the deferred
        // deeplink request are not repeated after a rotation.
        if (savedInstanceState == null ) {
            YandexMetrica.reportAppOpen(this)
            yandexMetricaDeeplink(true)
        }

        // A notification launch carries its target in this extra, and only subscriptions is acted
        // on, so any other value is ignored.
        val notificationDeeplink = intent?.getStringExtra("deeplink")
        notificationDeeplink?.let {
            when (it) {
                "subscriptions" -> {
                    deeplinkNeedOpenSubscription = true
                }
            }
        }

        fetchPushId()

        initViews()
        // Must come before setUrlsWithSharedPreferences and setDeviceID, which read and write
        // through the preferences it opens.
        getSharedPreferences()
        setFirebaseSettings()
        setUrlsWithSharedPreferences()
        setDeviceID()

        mainViewModel.uiState.observe(this) { state->
            Log.d(localClassName, "onCreate: $state")
        }
        mainViewModel.uiAction.postValue(MainAction.SetNavController(navController = null, activity = this))
    }

    /**
     * Stores ANDROID_ID under device_id only when no id is saved yet, so the first stored value is
     * kept across launches.
     */
    private fun setDeviceID() {
        val deviceId = sharedPreferences?.getString("device_id", null)
        if (deviceId == null) {
            val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            editor?.putString("device_id", androidId)?.commit()
        }
    }

    fun getDeviceID(): String? = sharedPreferences?.getString("device_id", null)

    fun checkDeeplinkNeedOpenSubscription() = deeplinkNeedOpenSubscription
    fun getDeeplinkOrderData() = deeplinkOrderData
    fun clearDeeplink() {
        deeplinkNeedOpenSubscription = false
        deeplinkOrderData = null
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent != null) {
            // Kept as the activity's intent, so the link check below reads this link's data.
            setIntent(intent)
            // The push puts the bare host ("subscriptions") in the extra, as onCreate reads it.
            notificationInfoWhenAppOpen(intent.getStringExtra("deeplink"))
            // Reports the open with the link string only when the intent has data.
            intent.dataString?.let { YandexMetrica.reportAppOpen(it) }
            // Passing false makes an order link from a new intent go to the view model as
            // SaveDeeplink instead of into the static field.
            yandexMetricaDeeplink(false)
        }
    }

    /**
     * Asks the analytics library for a deferred deep link, and a loaded link sets the static
     * subscription flag or the order data by its host. On NOT_A_FIRST_LAUNCH the link is read from
     * the activity's current intent instead. For an order link, onOpen chooses between the static
     * field, read later by callers at launch, and an immediate SaveDeeplink post for a new intent.
     * Any other error is only reported as an event.
     */
    private fun yandexMetricaDeeplink(onOpen: Boolean) {
        YandexMetrica.requestDeferredDeeplink(object : DeferredDeeplinkListener {
            override fun onDeeplinkLoaded(deeplink: String) {
                val deeplinkUri = Uri.parse(deeplink)
                when (deeplinkUri.host) {
                    "subscriptions" -> {
                        deeplinkNeedOpenSubscription = true
                    }
                    "order" -> {
                        deeplinkOrderData = getDeeplinkOrderData(deeplinkUri)
                    }
                }
            }

            override fun onError(error: DeferredDeeplinkListener.Error, detail: String?) {
                when (error) {
                    DeferredDeeplinkListener.Error.NOT_A_FIRST_LAUNCH -> {
                        val uri = intent.data
                        if ( uri != null) {
                            when(uri.host) {
                                "subscriptions" -> {
                                    deeplinkNeedOpenSubscription = true
                                }
                                "order" -> {
                                    if (onOpen) {
                                        deeplinkOrderData = getDeeplinkOrderData(uri)
                                    } else {
                                        mainViewModel.uiAction.postValue(MainAction.SaveDeeplink(getDeeplinkOrderData(uri)))
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        YandexMetricaProfilesAndEvents().sendDeeplinkError("ParceError")
                    }
                }
            }
        })
    }

    /**
     * For a subscriptions notification, observes the payment methods and on the first value opens
     * the subscription screen with the totalTripsCount of the first Subscription entry. If there
     * is no Subscription, for example a list with only cards, it sends
     * OpenBuySubscriptionScreen(0). setValue is used because the observer runs on the main thread.
     */
    private fun notificationInfoWhenAppOpen(deeplink: String?) {
        isSubscriptionsOpen = false
        if (deeplink == "subscriptions") {

            lifecycleScope.launch(Dispatchers.Main) {
            mainViewModel.getMediatorSelectedPaymentMethod().observe(this@MainActivity) {
                // The observer stays registered, so this flag is what makes later emissions do
                // nothing.
                if (isSubscriptionsOpen) return@observe
                isSubscriptionsOpen = true
                paymentMethodsWrapper = it
                val list = it?.listPaymentMethods?.filterIsInstance<Subscription>()
                val totalTripsCount = if (!list.isNullOrEmpty()) list.first().totalTripsCount else 0
                mainViewModel.uiAction.setValue(MainAction.OpenBuySubscriptionScreen(totalTripsCount))
            }
            }
        }
    }

    /**
     * Builds order data only when all four coordinates are present and parse as numbers, while
     * missing addresses become empty strings. For example, start_latitude=55.7 and
     * start_longitude=37.6 with no end_ values returns null.
     */
    private fun getDeeplinkOrderData(deeplinkUri: Uri): DeeplinkData? {
        val start_lat = deeplinkUri.getQueryParameter("start_latitude")?.toDoubleOrNull()
        val start_lng = deeplinkUri.getQueryParameter("start_longitude")?.toDoubleOrNull()
        val end_lat = deeplinkUri.getQueryParameter("end_latitude")?.toDoubleOrNull()
        val end_lng = deeplinkUri.getQueryParameter("end_longitude")?.toDoubleOrNull()
        val fromAddress = deeplinkUri.getQueryParameter("from_address") ?: ""
        val toAddress = deeplinkUri.getQueryParameter("to_address") ?: ""
        return if (start_lat != null && start_lng != null && end_lat != null && end_lng != null) {
            DeeplinkData(start_lat, start_lng, end_lat, end_lng, fromAddress, toAddress)
        } else null
    }

    override fun onStop() {
        super.onStop()
        // Saves the app-wide last position when the activity stops, and writes nothing when no
        // position is known. Coordinates are narrowed to Float, which keeps about seven
        // significant digits.
        App.instance?.liveDataCurrentPosition?.value?.lastLocation?.let {
            val sharedPreferences = baseContext.getSharedPreferences(
                LAST_LOCATION_FILE_KEY,
                MODE_PRIVATE
            )
            sharedPreferences?.edit()?.putFloat(LAST_LOCATION_LAT_KEY, it.latitude.toFloat())?.apply()
            sharedPreferences?.edit()?.putFloat(LAST_LOCATION_LNG_KEY, it.longitude.toFloat())?.apply()
        }
    }

    /**
     * Loads the values getLinks last saved, with empty strings as the default. feedbackAvailable
     * defaults to true when its key is missing, but becomes false if the preferences were never
     * opened.
     */
    private fun setUrlsWithSharedPreferences() {
        privacyPolicyUrl = sharedPreferences?.getString("privacy_policy_url", "")
        userArgeementUrl = sharedPreferences?.getString("user_argeement_url", "")
        personalDataAcceptUrl = sharedPreferences?.getString("personal_data_accept_url", "")
        behaviorRulesUrl = sharedPreferences?.getString("behavior_rules_url", "")
        telegramSupportUrl = sharedPreferences?.getString("support_telegram", "")
        supportEmailUrl = sharedPreferences?.getString("support_email", "")
        carrierInfoUrl = sharedPreferences?.getString("carrier_info_url", "")
        faqInfoUrl = sharedPreferences?.getString("faq_info_url", "")
        feedbackOptions = sharedPreferences?.getString("feedback_options", "")
        feedbackAvailable = sharedPreferences?.getBoolean("feedback_available", true) ?: false
        technicalWorkTitle = sharedPreferences?.getString("zone_technical_works_title", "")
        technicalWorkSubtitle = sharedPreferences?.getString("zone_technical_works_subtitle", "")
    }

    private fun initViews() {
        internetErrorPanel = findViewById(R.id.root_coordinator)
    }

    /**
     * Stores the messaging token asynchronously, so pushId stays null until the task succeeds and
     * is left as it was on failure.
     */
    private fun fetchPushId() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }
                pushId = task.result
            })
    }

    /**
     * On success, copies each remote value into its field and writes most of them to preferences
     * for the next start. documents_and_cargo_types goes only to preferences and is read later
     * through getDocsAndCargoTypesJsonString. subscriptionInfoText and the two subscription and
     * driver-call flags are kept in memory and on the App instance only. On failure the fields
     * keep the values loaded from preferences.
     */
    private fun getLinks() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    androidSupportedVersion = remoteConfig.getLong("android_supported_version")
                    // Runs right after the supported version is read, because the check compares
                    // against it.
                    checkNeedUpdateApp()
                    privacyPolicyUrl = remoteConfig.getString("privacy_policy_url")
                    userArgeementUrl = remoteConfig.getString("user_argeement_url")
                    personalDataAcceptUrl = remoteConfig.getString("personal_data_accept_url")
                    behaviorRulesUrl = remoteConfig.getString("behavior_rules_url")
                    telegramSupportUrl = remoteConfig.getString("support_telegram")
                    supportEmailUrl = remoteConfig.getString("support_email")
                    carrierInfoUrl = remoteConfig.getString("carrier_info_url")
                    faqInfoUrl = remoteConfig.getString("faq_info_url")
                    feedbackOptions = remoteConfig.getString("feedback_options")
                    feedbackAvailable = remoteConfig.getBoolean("feedback_available")
                    isShowSubscriptions = remoteConfig.getBoolean("subscriptions_available")
                    isDriverCall = remoteConfig.getBoolean("call_driver")
                    App.instance!!.isShowSubscribe = isShowSubscriptions
                    App.instance!!.isDriverCall = isDriverCall
                    technicalWorkTitle = remoteConfig.getString("zone_technical_works_title")
                    technicalWorkSubtitle = remoteConfig.getString("zone_technical_works_subtitle")
                    val docsAndCargoTypes= remoteConfig.getString("documents_and_cargo_types")
                    editor?.putString("documents_and_cargo_types", docsAndCargoTypes )?.commit()
                    subscriptionInfoText = remoteConfig.getString("subscription_info_text")
                    editor?.putString("privacy_policy_url", privacyPolicyUrl)?.commit()
                    editor?.putString("user_argeement_url", userArgeementUrl)?.commit()
                    editor?.putString("personal_data_accept_url", personalDataAcceptUrl)?.commit()
                    editor?.putString("behavior_rules_url", behaviorRulesUrl)?.commit()
                    editor?.putString("support_telegram", telegramSupportUrl)?.commit()
                    editor?.putString("support_email", supportEmailUrl)?.commit()
                    editor?.putString("carrier_info_url", carrierInfoUrl)?.commit()
                    editor?.putString("faq_info_url", faqInfoUrl)?.commit()
                    editor?.putString("feedback_options", feedbackOptions)?.commit()
                    editor?.putBoolean("feedback_available", feedbackAvailable)?.commit()
                    editor?.putString("zone_technical_works_title", technicalWorkTitle)?.commit()
                    editor?.putString("zone_technical_works_subtitle", technicalWorkSubtitle)?.commit()
                } else {
                    Log.d("check_error", "getLinks:  ${task.exception}")
                }
            }
    }

    /**
     * Starts only when the remote supported version is above 248. If an update is available and
     * allows the immediate type, it starts the update flow with request code 215. Any other
     * result, or a failure to get the update info, shows the update dialog instead.
     */
    private fun checkNeedUpdateApp() {
        if (androidSupportedVersion > 248L) {
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                        AppUpdateType.IMMEDIATE
                    )
                ) {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 215)
                } else {
                    showAlertNeedUpdateApp()
                }
            }
            appUpdateInfoTask.addOnFailureListener { show->
                showAlertNeedUpdateApp()
            }
        }
    }

    /**
     * Handles only the update flow's request code. Any result other than RESULT_OK, such as a
     * cancelled update, shows the update dialog again, and other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            215 ->
                when (resultCode) {
                    RESULT_OK -> {
                    }
                    else -> showAlertNeedUpdateApp()
                }

        }
    }

    private fun showAlertNeedUpdateApp() {
        // The dialog's button opens the store page, and if no app can handle that intent the
        // exception is caught and nothing happens.
        val confirmBottomDialog = ConfirmBottomDialogFragment.newInstance(ALERT_UPDATE_APP, null, null, false)

        confirmBottomDialog.setListener(object : ConfirmBottomDialogFragment.ClickButtonListener {
            override fun click() {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quatedor.mt.client")))
                } catch (ex: ActivityNotFoundException) {
                    // No app can open the store link
                }
            }
        })

        confirmBottomDialog.show(supportFragmentManager, "UPDATE_APP")
    }

    private fun getSharedPreferences() {
        sharedPreferences = getSharedPreferences("URLS_AUTH_LINKS_KEY", MODE_PRIVATE)
        editor = sharedPreferences?.edit()
    }

    // True while feedback has not been sent yet
    fun isFeedbackNotSent(): Boolean? =
        sharedPreferences?.let {
            // Returns false instead of null when the preferences were never opened, so callers
            // then see feedback as already sent.
            val feedbackSend = it.getBoolean("FEEDBACK_SEND", false)
            !feedbackSend
        } ?: false

    fun setFeedbackSendState(state: Boolean) { editor?.putBoolean("FEEDBACK_SEND", state)?.commit()}
    /**
     * Read straight from preferences, so these give the value getLinks last saved, not the
     * in-memory fields.
     */
    val technicalZoneTitle get() = sharedPreferences?.getString("zone_technical_works_title", "")
    val technicalZoneSubtitle get() = sharedPreferences?.getString("zone_technical_works_subtitle", "")

    /**
     * Shows the panel only if it is not already visible, so repeated calls while it is shown keep
     * the first click handler. Pressing OK hides the panel and runs that handler.
     */
    fun showInternetErrorPanel(click: () -> Unit) {
        if (internetErrorPanel.visibility != View.VISIBLE) {
            internetErrorPanel.visibility = View.VISIBLE
            internetErrorPanel.findViewById<Button>(R.id.ok_btn).setOnClickListener {
                internetErrorPanel.visibility = View.GONE
                click.invoke()
            }
        }
    }

    fun saveProfile(profile: UserProfile) {
        // Posts the profile to the view model and also sets it as the analytics profile id.
        mainViewModel.uiAction.postValue(MainAction.SaveProfile(profile))
        YandexMetricaProfilesAndEvents().setUserProfileID(profile.userId)
    }

    /**
     * Every failure, including those in the else branch, gets the same snackbar built from the
     * failure in snackbar_frame. make may return null, and then nothing is shown.
     */
    fun setScreenStateError(failure: Failure) {
        val snackbarFrame = findViewById<FrameLayout>(R.id.snackbar_frame)
        when (failure) {
            Failure.TooManyRequests -> {
                CustomSnackbar.make(
                    snackbarFrame,
                    failure,
                )?.show()
            }
            Failure.PhoneBanned -> {
                CustomSnackbar.make(
                    snackbarFrame,
                    failure
                )?.show()
            }
            Failure.OrderCancelledSystem -> {
                CustomSnackbar.make(
                    snackbarFrame,
                    failure
                )?.show()
            }
            Failure.LocationServiceUnavailable -> {
                CustomSnackbar.make(
                    snackbarFrame,
                    failure
                )?.show()
            }
            else -> {
                CustomSnackbar.make(
                    snackbarFrame,
                    failure,
                )?.show()
            }
        }
    }

    fun getDocsAndCargoTypesJsonString(): String? = sharedPreferences?.getString("documents_and_cargo_types", null)

    private fun setFirebaseSettings() {
    }

}
