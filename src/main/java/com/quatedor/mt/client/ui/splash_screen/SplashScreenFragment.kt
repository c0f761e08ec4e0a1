/*
 * Runs the splash screen as a loop with its view model: the fragment posts SplashScreenAction
 * values to uiAction and reacts to each SplashScreenState from uiState, often by posting the next
 * action. Once the view exists it starts the shimmer, posts CheckAuthorizedUser and begins
 * observing. States lead to a permission check, an error panel with retry, saving the profile,
 * storing the alert flag, further loads, or the choice between onboarding and the main screen.
 * Location permission, plus notification permission on API 33+, is requested at most once per
 * fragment instance, and later resumes re-check it.
 */
package com.quatedor.mt.client.ui.splash_screen

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentSplashScreenBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Two private preference files: this fragment only writes the alert flag and only reads the
 * onboarding flag.
 */
private const val SHARED_NAME_ALERT_FLAG = "SHARED_NAME_ALERT_FLAG"
private const val IS_ONBOARDING_OPEN_NEED_SHARED_NAME = "IS_ONBOARDING_OPEN_NEED_SHARED_NAME"
private const val IS_ONBOARDING_OPEN_NEED_BOOLEAN_KEY = "IS_ONBOARDING_OPEN_NEED_BOOLEAN_KEY"
private const val IS_SHOW_ALERT_KEY = "IS_SHOW_ALERT_KEY"

@AndroidEntryPoint
class SplashScreenFragment: Hilt_SplashScreenFragment(R.layout.fragment_splash_screen) {

    private lateinit var binding: FragmentSplashScreenBinding
    private val splashScreenViewModel by viewModels<SplashScreenViewModel>()
    /**
     * Set in the launcher callback once the permission dialog returns; it stops checkPermission
     * from launching the request again and turns on the re-check in onResume.
     */
    private var isPermissionsWereRequested = false
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-result launchers must be registered before the fragment is started, so this
        // happens here and not when a state arrives.
        initRequestPermission()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSplashScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shimmerLoading.startShimmer()
        // The action is posted before observation starts, and the resulting state is handled by
        // renderState once subscribeLiveData attaches the observer.
        splashScreenViewModel.uiAction.postValue(SplashScreenAction.CheckAuthorizedUser)
        subscribeLiveData()
    }

    override fun onResume() {
        super.onResume()
        // Runs only after the single request has finished; if permissions are now granted this
        // posts LoadCities again, otherwise nothing is posted.
        if (isPermissionsWereRequested) checkPermission()
    }

    private fun subscribeLiveData() {

        // Bound to the view lifecycle, so a recreated view gets a new observer and no state
        // reaches a binding that has been destroyed.
        splashScreenViewModel.uiState.observe(viewLifecycleOwner) {
            renderState(it)
        }
    }

    private fun renderState(state: SplashScreenState) {
        when (state) {
            is SplashScreenState.None -> {

            }
            is SplashScreenState.GetLocationPermission -> {
                checkPermission()
            }
            is SplashScreenState.Error -> {
                setScreenStateError(state)
            }
            is SplashScreenState.SaveProfile -> {
                (requireActivity() as MainActivity)
                    .saveProfile(state.profile)
                // A profile with an empty userId skips the corporate-rate load and goes straight
                // to the onboarding or main-screen choice.
                if (state.profile.userId.isNotEmpty())
                    splashScreenViewModel.uiAction
                        .postValue(SplashScreenAction.LoadCorporateRate(state.profile.userId))
                else openMainScreen()
            }
            is SplashScreenState.AppIsReady -> {
                openMainScreen()
            }
            is SplashScreenState.LoadPromos -> {
                // The flag is stored before promos are requested, so it is already written when
                // the promo step runs.
                saveAlertFlag(state.isShowAlert)
                splashScreenViewModel.uiAction.postValue(SplashScreenAction.LoadPromos)
            }
            is SplashScreenState.LoadDebt -> {
                splashScreenViewModel.uiAction.postValue(SplashScreenAction.LoadDebt)
            }
            else -> {}
        }
    }

    private fun openMainScreen() {
        // The stored value defaults to true, so on a device where the key was never written this
        // posts OpenOnboardingScreen.
        if (checkNeedOpenOnboarding())
            splashScreenViewModel.uiAction.postValue(SplashScreenAction.OpenOnboardingScreen)
        else
            splashScreenViewModel.uiAction.postValue(SplashScreenAction.GoToMainScreen)
    }

    private fun initRequestPermission() {
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())
            { permissions ->
                if (!permissions.values.contains(false)){
                    isPermissionsWereRequested = true
                    splashScreenViewModel.uiAction.postValue(SplashScreenAction.LoadCities)
                } else {
                    isPermissionsWereRequested = true
                    splashScreenViewModel.uiAction.postValue(SplashScreenAction.LoadCities)
                }
            }
    }

    /**
     * The inner apply is Kotlin's scope function and returns the editor; the outer apply is
     * Editor.apply(), which writes asynchronously without a result.
     */
    private fun saveAlertFlag(isShowAlert: Boolean) =
        requireActivity()
            .getSharedPreferences(SHARED_NAME_ALERT_FLAG, Context.MODE_PRIVATE)
            .edit().apply { putBoolean(IS_SHOW_ALERT_KEY, isShowAlert) }
            .apply()

    private fun setScreenStateError(state: SplashScreenState.Error) {
        // Connection, timeout and server failures show the same panel, and its retry callback
        // re-posts state.lastAction to repeat the failed step; any other failure shows nothing.
        when (state.error) {
            is Failure.NetworkConnection -> {
                (requireActivity() as MainActivity).showInternetErrorPanel{
                    splashScreenViewModel.uiAction.postValue(state.lastAction)
                }
            }
            is Failure.NetworkConnectionTimeOut -> {
                (requireActivity() as MainActivity).showInternetErrorPanel{
                    splashScreenViewModel.uiAction.postValue(state.lastAction)
                }
            }
            is Failure.ServerError -> {
                (requireActivity() as MainActivity).showInternetErrorPanel{
                    splashScreenViewModel.uiAction.postValue(state.lastAction)
                }
            }
            else -> {}
        }
    }

    private fun checkPermission() {
        // Three outcomes: granted posts LoadCities; not granted and never requested launches the
        // dialog; not granted after the request posts nothing.
        if (isPermissionGranted())
            splashScreenViewModel.uiAction.postValue(SplashScreenAction.LoadCities)
        else if (!isPermissionsWereRequested) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices are
            // asked for fine location alone.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                requestPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            else
                requestPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                )
        }
    }

    private fun isPermissionGranted(): Boolean {
        // Checks the same set that checkPermission requests, so on API 33+ a denied notification
        // permission counts as not granted even when location is allowed.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            isFineLocationPermissionGranted()
        else
            isFineLocationPermissionGranted() && isPostNotificationPermissionGranted()
    }

    private fun isFineLocationPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(
            requireActivity().applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    private fun isPostNotificationPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(
            requireActivity().applicationContext,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Only reads the flag; this fragment never writes it.
     */
    private fun checkNeedOpenOnboarding(): Boolean  =
        requireActivity()
        .getSharedPreferences(IS_ONBOARDING_OPEN_NEED_SHARED_NAME, Context.MODE_PRIVATE)
        .getBoolean(IS_ONBOARDING_OPEN_NEED_BOOLEAN_KEY, true)
}
