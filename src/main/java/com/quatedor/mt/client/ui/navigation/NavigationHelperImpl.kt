/*
 * Drives every screen change of the app through the host activity's support fragment manager,
 * keeping the activity, a NavController reference and a Custom Tabs client as shared state.
 * setNavigationController must run first, because every other method reads the stored activity and
 * does little or nothing while it is null. Most open methods look at the topmost fragment and skip
 * the transition when that fragment is already of the target type, so repeated taps do not stack
 * copies. Full screens are added on top with a back-stack entry, root screens replace the main
 * container, dialogs are shown on the activity's manager, and bottom panels replace a container
 * inside MainScreenFragment's child manager. Transactions use commitAllowingStateLoss, which runs
 * them later, so a check made right after a commit may not yet see the new fragment.
 */
package com.quatedor.mt.client.ui.navigation

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.order.CurrentOrder
import com.quatedor.mt.client.domen.model.order.OrdersHistoryList
import com.quatedor.mt.client.domen.model.order.ScheduleSlots
import com.quatedor.mt.client.ui.add_payment_method.AddNewPaymentWebView
import com.quatedor.mt.client.ui.agreements_screen.AgreementsScreenFragment
import com.quatedor.mt.client.ui.authorization_screen.AuthScreenFragment
import com.quatedor.mt.client.ui.cancel_order_screen.CancelOrderBottomFragment
import com.quatedor.mt.client.ui.corp_cargo_details.CorpCargoDetailsBottomFragment
import com.quatedor.mt.client.ui.corp_cargo_select_route.CargoAndPassengersData
import com.quatedor.mt.client.ui.corp_cargo_select_route.CorpCargoSelectRouteFragment
import com.quatedor.mt.client.ui.debt_screen.DebtScreenFragment
import com.quatedor.mt.client.ui.favorite_addresses.FavoriteAddressesScreen
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressBottomSheetDialog
import com.quatedor.mt.client.ui.favorite_addresses.map_screen.FavoriteAddressesMapScreen
import com.quatedor.mt.client.ui.history_screen.OrderHistoryFragment
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.MainScreenFragment
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.EnterRouteBottomFragment
import com.quatedor.mt.client.ui.onboarding_screen.OnboardingScreenFragment
import com.quatedor.mt.client.ui.order_creation.OrderCreationScreen
import com.quatedor.mt.client.ui.order_screen.CommentBottomDialog
import com.quatedor.mt.client.ui.order_screen.OrderScreenFragment
import com.quatedor.mt.client.ui.payment_screens.PaymentMethodScreenFragment
import com.quatedor.mt.client.ui.prebooking.PreBookingScreenFragment
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenFragment
import com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsFragment
import com.quatedor.mt.client.ui.route_details.intercity.IntercityRouteDetailsFragment
import com.quatedor.mt.client.ui.route_details.intercity.date_time_slots.IntercityDateTimeSlotsFragment
import com.quatedor.mt.client.ui.route_selection.RouteSelectionScreen
import com.quatedor.mt.client.ui.scan_qr_code.ScanQrCodeFragment
import com.quatedor.mt.client.ui.search_address.SearchBottomSheetFragment
import com.quatedor.mt.client.ui.set_email_screen.SetEmailScreenFragment
import com.quatedor.mt.client.ui.set_first_email_and_name.EmailAndNameScreenFragment
import com.quatedor.mt.client.ui.splash_screen.SplashScreenFragment
import com.quatedor.mt.client.ui.subscription.SubscriptionScreenFragment
import com.quatedor.mt.client.ui.subscription.buy_subscription_result.BuySubscriptionResultDialogFragment
import com.quatedor.mt.client.ui.subscription.buy_subscriptions.BuySubscriptionBottomFragment
import com.quatedor.mt.client.ui.support_screen.SupportScreenFragment
import com.quatedor.mt.client.util.ALERT_DATA_IS_NOT_VALID
import com.quatedor.mt.client.util.ALERT_ERROR_ADDRESS_LIMIT_EXCEEDED
import com.quatedor.mt.client.util.ALERT_ERROR_ADDRESS_OPERATION
import com.quatedor.mt.client.util.ALERT_ERROR_FIND_ROUTE_MULTIPLE_ORDERS
import com.quatedor.mt.client.util.ALERT_ERROR_FIND_ROUTE_TOO_MANY_PASSENGERS_ERROR
import com.quatedor.mt.client.util.ALERT_FINISH_POINT_IN_START_ZONE
import com.quatedor.mt.client.util.ALERT_FINISH_POINT_NOT_IN_ZONE
import com.quatedor.mt.client.util.ALERT_ORDER_CANCELED
import com.quatedor.mt.client.util.ALERT_ORDER_CANCELLED_SYSTEM
import com.quatedor.mt.client.util.ALERT_ORDER_NOT_FOUND
import com.quatedor.mt.client.util.ALERT_PREBOOKING_SLOTS_NOT_FOUND
import com.quatedor.mt.client.util.ALERT_START_POINT_IN_FINISH_ZONE
import com.quatedor.mt.client.util.ALERT_START_POINT_NOT_IN_ZONE
import com.quatedor.mt.client.util.ALERT_TARIFF_NOT_FOUND
import com.quatedor.mt.client.util.ALERT_ZONE
import com.quatedor.mt.client.util.ALERT_ZONE_NOT_VALID_IS_TECHNICAL_WORKS_CAUSE
import com.quatedor.mt.client.util.ALERT_ZONE_NOT_VALID_TIME_CAUSE
import com.quatedor.mt.client.util.ALERT_ZONE_POINTS_IS_NEAR
import com.quatedor.mt.client.util.ALERT_ZONE_POINTS_IS_NOT_ONE_ZONE
import com.quatedor.mt.client.util.ALERT_ZONE_POINT_IS_ONE_ZONE
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.ConfirmBottomDialogFragment
import com.quatedor.mt.client.util.Constants

class NavigationHelperImpl : NavigationHelper {
    private var navController: NavController? = null
    /**
     * Set once by setNavigationController. Its fragment manager backs every transaction and every
     * top-of-stack check in this class, and most methods reach it through ?. or let and so do
     * nothing while it is null.
     */
    private var activity: AppCompatActivity? = null
    /**
     * Written only by the service connection callbacks: it holds the connected client from the
     * connect callback until the disconnect callback clears it, and stays null until the bind
     * completes.
     */
    private var customTabsClient: CustomTabsClient? = null

    override fun setNavigationController(
        navigationController: NavController?,
        activity: AppCompatActivity
    ) {
        // The activity must be stored before the two calls below, because both read it and would
        // do nothing if it were still null.
        this.navController = navigationController
        this.activity = activity
        // Replacing rather than adding puts the splash screen in the main container with no
        // back-stack entry, so later top-of-stack checks find at least one fragment once this
        // commit has run.
        replaceFragment(SplashScreenFragment())
        startCustomTabsService()
    }

    override fun showSettingScreen() {
        // Opens the system app-details settings page for this app; Uri.fromParts builds a
        // "package:" URI from the activity's package name.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        val uri = Uri.fromParts("package", activity?.packageName, null)
        intent.data = uri
        activity?.startActivity(intent)
    }

    override fun showEmailAndNameScreen() {
        // Adds a SetEmailScreenFragment on top with a back-stack entry; unlike most openers it
        // does not first check the top fragment, so repeated calls stack copies.
        addFragment(SetEmailScreenFragment.newInstance())
    }

    override fun showSplashScreen() {
        // Adds the splash screen on top of the current one with a back-stack entry, whereas the
        // next method replaces the container contents instead.
        addFragment(SplashScreenFragment())
    }

    override fun actionSetEmailAndNameToSplashScreen() {
        // Replaces the container contents with no back-stack entry, so Back does not return to the
        // screen shown before.
        replaceFragment(SplashScreenFragment())
    }

    override fun openEmailAndNameScreen(name: String, email: String) {
        // fragments.last() is the most recently added fragment in the activity's manager; it
        // throws if the list is empty, so these checks expect at least one fragment to be attached
        // already.
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        if (currentFragment !is EmailAndNameScreenFragment)
            // The name and email are handed straight to the new screen together with the literal
            // true.
            addFragment(EmailAndNameScreenFragment.newInstance(name, email, true))
    }

    override fun actionProfileToPayment() {
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        if (currentFragment !is PaymentMethodScreenFragment)
            // Opened from the profile with no error text, while actionOpenPaymentFragment below
            // passes one through.
            addFragment(PaymentMethodScreenFragment.newInstance(false, null))
    }

    override fun actionOpenPaymentFragment(error: String) {
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        if (currentFragment !is PaymentMethodScreenFragment)
            addFragment(PaymentMethodScreenFragment.newInstance(false, error))
    }

    override fun closeProfileScreen() {
        // Each call enqueues one pop, so the two topmost back-stack entries are removed, the top
        // one first.
        activity?.supportFragmentManager?.popBackStack()
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun showMainScreen() {
        // Replace leaves existing back-stack entries in place; only the container's current
        // content is swapped for the main screen.
        replaceFragment(MainScreenFragment.newInstance())
    }

    override fun showOnboardingScreen() {
        activity?.supportFragmentManager?.let {
            // Same top-of-stack check as the other openers, but inside let, so nothing happens
            // while the activity is null.
            val lastFragment = it.fragments.last()
            if (lastFragment !is OnboardingScreenFragment) {
                addFragment(OnboardingScreenFragment.newInstance())
            }
        }
    }

    override fun showAuthorizationScreen(isShowBanAlert: Boolean) {
        // The ban flag is passed to the auth screen, which replaces the container without a
        // back-stack entry.
        replaceFragment(AuthScreenFragment.newInstance(isShowBanAlert))
    }

    override fun openCustomTabs(url: String) {
        activity?.let {
            // The intent is built without a session from customTabsClient, so it opens whether or
            // not the service bind has connected yet.
            var customTabsIntent = CustomTabsIntent.Builder().build()
            // An empty URL is ignored without any feedback to the caller.
            if (url.isNotEmpty()) {
                try {
                    customTabsIntent.launchUrl(it, Uri.parse(url))
                } catch (ex: Exception) {
                    // A failure to launch, for example when no activity can handle the URI, is
                    // only printed and not passed to the caller.
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun openAddNewPaymentMethod(url: String) {
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        if (currentFragment !is AddNewPaymentWebView)
            addFragment(AddNewPaymentWebView.newInstance(url))
    }

    override fun openProfileScreen() {
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        if (currentFragment !is ProfileScreenFragment)
            // The profile uses addFragmentWithBottom, which builds the same animated, back-stacked
            // add as addFragment.
            addFragmentWithBottom(ProfileScreenFragment())
    }

    override fun backProfileToMain() {
        // Pops only the topmost back-stack entry, whatever screen it is.
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun logOut(isShowAlertBan: Boolean) {
        activity?.let {
            // With more than one fragment attached, the top back-stack entry is popped first; for
            // example, with the main screen and the profile attached, the profile entry is popped
            // and then the container content is replaced.
            if (it.supportFragmentManager.fragments.size > 1)
                it.supportFragmentManager.popBackStack()
            // The auth screen replaces the container directly, and commitAllowingStateLoss lets
            // this run even after the activity has saved its state.
            it.supportFragmentManager.beginTransaction()
                .replace(
                    R.id.main_nav_host_fragment,
                    AuthScreenFragment.newInstance(isShowBanAlert = isShowAlertBan)
                )
                .commitAllowingStateLoss()
        }
    }

    override fun openAgreements() {
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        if (currentFragment !is AgreementsScreenFragment) {
            // The host must be a MainActivity; any URL it does not have becomes an empty string
            // before being passed to the agreements screen.
            val userAgreement = (activity as MainActivity).userArgeementUrl ?: ""
            val personalDataUrl = (activity as MainActivity).personalDataAcceptUrl ?: ""
            val privacyUrl = (activity as MainActivity).privacyPolicyUrl ?: ""
            val behaviourUrl = (activity as MainActivity).behaviorRulesUrl ?: ""
            addFragment(AgreementsScreenFragment.newInstance(
                userAgreement, personalDataUrl, privacyUrl, behaviourUrl))
        }
    }

    override fun openSupportScreen() {
        activity?.let {
            val lastFragment = it.supportFragmentManager.fragments.last()
            if (lastFragment !is SupportScreenFragment) {
                // DialogFragment.show adds the dialog to this same manager under the tag
                // "support_screen", so it becomes the last fragment and a second call finds it on
                // top and does nothing.
                SupportScreenFragment.newInstance().show(it.supportFragmentManager, "support_screen")
            }
        }
    }

    override fun openScanQrCodeScreen(orderId: String) {
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        if (currentFragment !is ScanQrCodeFragment)
            addFragment(ScanQrCodeFragment.newInstance(orderId))
    }

    override fun openRouteDetailsFragment(): Fragment? {
       // Chooses the route screen by app mode: chelnok opens OrderCreationScreen and intercity
       // opens IntercityRouteDetailsFragment; any other mode, including a null one when
       // App.instance is null, falls to the corporate taxi branch.
       return  when(App.instance?.appModeWrapper?.appMode) {
            APP_MODE.MODE_CHELNOK -> {
                openOrderCreationScreenFromChelnok()
            }
            APP_MODE.MODE_INTERCITY -> {
                openIntercityRouteDetailsFragmentFromIntercity()
            }
            else -> openRouteDetailsFromCorpTaxi()
        }
    }

    /**
     * Returns the new panel, or null when the top fragment is already a
     * CorpCargoSelectRouteFragment and nothing was done.
     */
    override fun openCorpCargoSelectRouteFragment(corpCargoSelectRouteData: CargoAndPassengersData): Fragment? {
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        var fragment: Fragment? = null
        if (currentFragment !is CorpCargoSelectRouteFragment) {
            fragment = CorpCargoSelectRouteFragment.newInstance(corpCargoSelectRouteData)
            replaceFragmentBottomSheetFragment(fragment)
        }
        return fragment
    }

    override fun openIntercityDateTimeSlotsFragment(
        scheduleSlots: ScheduleSlots,
        passengerCount: Int,
        mainTariffId: String,
        additionalTariffId: String,
        paymentId: String,
        comfortEtaCost: String,
        businessEtaCost: String,
        tariffCount: Int
    ): Fragment? {
        // The duplicate check reads the activity's fragment list, while the panel itself is placed
        // in MainScreenFragment's child manager by replaceFragmentBottomSheetFragment.
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        var fragment: Fragment? = null
        if (currentFragment !is IntercityDateTimeSlotsFragment) {
            // If the factory throws, the result stays null; if only the transaction throws, the
            // already created fragment is still returned.
            try {
            fragment = IntercityDateTimeSlotsFragment.newInstance(
                scheduleSlots,
                passengerCount,
                mainTariffId,
                additionalTariffId,
                paymentId,
                comfortEtaCost,
                businessEtaCost,
                tariffCount
            )
                // Replaces whatever panel currently fills the bottom container with the slot
                // picker.
                replaceFragmentBottomSheetFragment(fragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return fragment
    }

    override fun openCorpCargoDetailsFragment(): Fragment? {
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        var fragment: Fragment? = null
        if (currentFragment !is CorpCargoDetailsBottomFragment) {
            try {
                // Same create, replace and catch sequence as the slot picker above; the result is
                // null when the top check skips the panel or the factory throws.
                fragment = CorpCargoDetailsBottomFragment.newInstance()
                replaceFragmentBottomSheetFragment(fragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return fragment
    }

    override fun openPreBookingScreen(orderId: String): Fragment? {
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        var fragment: Fragment? = null
        if (currentFragment !is PreBookingScreenFragment) {
            try {
                // The order id is the only argument handed to the pre-booking panel.
                fragment = PreBookingScreenFragment.newInstance(orderId)
                replaceFragmentBottomSheetFragment(fragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return fragment
    }

    override fun openFavoriteAddressesScreen() {
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        if (currentFragment !is FavoriteAddressesScreen)
            // Added as a full screen with a back-stack entry, so Back or
            // closeFavoriteAddressesScreen removes it.
            addFragmentWithBottom(FavoriteAddressesScreen.newInstance())
    }

    override fun closeFavoriteAddressesScreen() {
        activity?.let {
            val lastFragment = it.supportFragmentManager.fragments.last()
            // Pops only when the favourites list is on top, so a call made while another screen
            // covers it changes nothing.
            if (lastFragment is FavoriteAddressesScreen)
                it.supportFragmentManager.popBackStack()
        }
    }

    override fun openAddEditFavoriteAddressDialog() {
        activity?.let {
            // No top-of-stack check here, so every call shows another add/edit dialog.
            val dialog = AddEditAddressBottomSheetDialog.newInstance()
            dialog.show(it.supportFragmentManager, dialog.tag ?: "")
        }
    }

    override fun openSearchFavAddressOnMap() {
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        if (currentFragment !is FavoriteAddressesMapScreen)
            addFragmentWithBottom(FavoriteAddressesMapScreen.newInstance())
    }

    override fun closeFavoriteAddressesMapScreen() {
        // The map screen is popped only if it is on top.
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        if (currentFragment is FavoriteAddressesMapScreen)
            activity?.supportFragmentManager?.popBackStack()

        // The pop above runs later, so the map screen may still be in the list here; searching by
        // type finds the list screen either way, and if no list screen is attached nothing is
        // notified.
        val foundFragment = activity?.supportFragmentManager?.fragments?.firstOrNull {
            it is FavoriteAddressesScreen
        }

        (foundFragment as? FavoriteAddressesScreen)?.onFoundAddressFromMap()
    }

    /**
     * Shows the debt dialog on the activity's manager and returns it, or returns null when the top
     * fragment is already a DebtScreenFragment.
     */
    override fun openDebtFragment(): Fragment? {
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        if (currentFragment !is DebtScreenFragment) {
            val debtScreenFragment = DebtScreenFragment.newInstance()
            debtScreenFragment.show(activity!!.supportFragmentManager, "Dept")
            return debtScreenFragment
        } else return null
    }

    override fun closeDebtFragment() {
        activity?.let {
            val lastFragment = it.supportFragmentManager.fragments.last()
            // Pops the back stack only when the debt screen is on top;
            // closeDebtBottomSheetFragment below dismisses the dialog instead.
            if (lastFragment is DebtScreenFragment)
                it.supportFragmentManager.popBackStack()
        }
    }

    override fun openSearchBottomSheetFragment(isStartSearch: Boolean) {
        activity?.let {
            val supportFragmentManager = it.supportFragmentManager

            val fragments = supportFragmentManager.fragments

            // The search sheet is shown as a dialog, so once shown it becomes the last fragment
            // and blocks a second copy.
            val topFragment = fragments.last()
            if (topFragment !is SearchBottomSheetFragment) {
                val dialogSearchBottomFragment =
                    SearchBottomSheetFragment.newInstance(isStartSearch)
                dialogSearchBottomFragment.show(supportFragmentManager, "search")
            }
        }
    }

    override fun openCancelOrderBottomScreen(
        cancelTime: Int,
        cancelListener: CancelOrderBottomFragment.Listener,
        order: CurrentOrder,
        paymentType: String
    ) {
        activity?.let {
            val supportFragmentManager = it.supportFragmentManager

            val fragments = supportFragmentManager.fragments

            val topFragment = fragments.last()
            if (topFragment !is CancelOrderBottomFragment) {
                // The panel gets plain values taken from the current order: its id, free-cancel
                // deadline and count, status and trip cost, plus the payment type.
                val cancelOrderBottomFragment = CancelOrderBottomFragment.newInstance(
                    order.order.orderId,
                    order.freeCancelUntil,
                    order.orderStatus,
                    order.trip.cost,
                    paymentType,
                    order.freeCancelCount
                )
                // The listener is set before show, so it is in place before the user can act on
                // the sheet.
                cancelOrderBottomFragment.setListener(cancelListener)
                cancelOrderBottomFragment.show(supportFragmentManager, "cancel_order")
            }
        }
    }

    override fun openCommentOrderScreen(
        listener: CommentBottomDialog.Listener,
        comment: CharSequence?
    ) {
        activity?.let {
            val supportFragmentManager = it.supportFragmentManager

            val fragments = supportFragmentManager.fragments

            val topFragment = fragments.last()
            if (topFragment !is CommentBottomDialog) {
                // A null comment is passed on to the dialog as an empty string.
                val commentBottomDialog = CommentBottomDialog.newInstance(comment?.toString() ?: "")
                commentBottomDialog.setListener(listener)
                commentBottomDialog.show(supportFragmentManager, "comment_dialog")
            }
        }
    }

    /**Открытие родительского BottomSheetFragment для ввода адресов**/
    override fun openStartBottomFragment(isOpenRatingGp: Boolean): Fragment? {
        // The panel is created before the check, so a fragment is returned even when an
        // EnterRouteBottomFragment is already on top and the new one is never attached.
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        val fragment = EnterRouteBottomFragment.newInstance(isOpenRatingGp)
        if (currentFragment !is EnterRouteBottomFragment) {
            try {
                // The flag given to the factory travels only inside the new fragment; the
                // transaction itself has no animation.
                replaceFragmentBottomSheetFragment(fragment)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return fragment
    }

    /** Открытие bottom фрагмента для заказа**/
    override fun openOrderBottomFragment() {
        // The try also covers last(), so an empty fragment list is printed here instead of being
        // thrown to the caller.
        try {
            val currentFragment = activity?.supportFragmentManager?.fragments?.last()
            if (currentFragment !is OrderScreenFragment) {
                replaceFragmentBottomSheetFragment(OrderScreenFragment())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun openOrdersHistory() {
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        if (currentFragment !is OrderHistoryFragment)
            // Order history is added as a full screen with a back-stack entry.
            addFragmentWithBottom(OrderHistoryFragment.newInstance())
    }

    /**Проверка быль ли ошибка в последнем заказе. Если да выводим **/
    override fun showLastOrderStatus(order: OrdersHistoryList.HistoricalOrder) {
        // Only the exact lowercase statuses "cancelled" and "rejected" show the alert; any other
        // status, or a null activity, does nothing.
        if (activity != null
            && (order.orderStatus == "cancelled" || order.orderStatus == "rejected")
        ) {
            // The order's cancel text is the dialog message, with the fixed cancelled-order alert
            // type and null as the third argument.
            val dialogFragment = ConfirmBottomDialogFragment.newInstance(
                ALERT_ORDER_CANCELED, order.cancelText, null
            )
            dialogFragment.show(activity!!.supportFragmentManager, "cancelOrder")
        }
    }

    override fun closeSearchScreen() {
        activity?.let {
            val supportFragmentManager = it.supportFragmentManager

            val fragments = supportFragmentManager.fragments

            val topFragment = fragments.last()
            // Only a search sheet that is on top is dismissed; one covered by another fragment
            // stays open.
            if (topFragment is SearchBottomSheetFragment) {
                // Reads the same last fragment again and dismisses it as a dialog rather than
                // popping the back stack.
                it.supportFragmentManager.fragments.last<Fragment>().let {
                    (it as SearchBottomSheetFragment).dismiss()
                }
            }
        }

    }

    /**
     * Builds the same search sheet with the same "search" tag as openSearchBottomSheetFragment.
     */
    override fun openSearchScreen(isStartSearch: Boolean) {
        activity?.let {
            val supportFragmentManager = it.supportFragmentManager

            val fragments = supportFragmentManager.fragments

            val topFragment = fragments.last()
            if (topFragment !is SearchBottomSheetFragment) {
                val dialogSearchBottomFragment =
                    SearchBottomSheetFragment.newInstance(isStartSearch)
                dialogSearchBottomFragment.show(it.supportFragmentManager, "search")
            }
        }
    }

    override fun showAlert(errorZone: String) {
        // The activity is copied into a local val so the branches can use it without null checks.
        val activity = activity ?: return
        // Maps a server error code to an alert type and a dialog tag, matching case-sensitively
        // and in branch order; for example "TariffNotFound" shows ALERT_TARIFF_NOT_FOUND under the
        // tag "ALERT_TARIFF_NOT_FOUND". Each call shows a new dialog, since nothing checks for an
        // open one.
        when(errorZone) {
            "START_POINT_NOT_IN_ZONE" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_START_POINT_NOT_IN_ZONE)
                .show(activity.supportFragmentManager, "ALERT_START_POINT_NOT_IN_ZONE")
            "POINTS_IS_NOT_ONE_ZONE" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_ZONE_POINTS_IS_NOT_ONE_ZONE)
                .show(activity.supportFragmentManager, "ALERT_ZONE_POINTS_IS_NOT_ONE_ZONE")
            "POINTS_IS_ONE_ZONE" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_ZONE_POINT_IS_ONE_ZONE)
                .show(activity.supportFragmentManager, "ALERT_ZONE_POINT_IS_ONE_ZONE")
            "POINTS_IS_NEAR" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_ZONE_POINTS_IS_NEAR)
                .show(activity.supportFragmentManager, "ALERT_ZONE_UNAVAILABLE")
            "POINTS_IS_NOT_READY" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_ZONE)
                .show(activity.supportFragmentManager, "ALERT_ZONE_UNAVAILABLE")
            "OrderNotFoundError" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_ORDER_NOT_FOUND)
                .show(activity.supportFragmentManager, "ERROR_ORDER_NOT_FOUND")
            "MultipleOrdersError" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_ERROR_FIND_ROUTE_MULTIPLE_ORDERS)
                .show(activity.supportFragmentManager, "ALERT_ERROR_FIND_ROUTE_MULTIPLE_ORDERS")
            "TooManyPassengersError" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_ERROR_FIND_ROUTE_TOO_MANY_PASSENGERS_ERROR)
                .show(activity.supportFragmentManager, "ALERT_ERROR_FIND_ROUTE_TOO_MANY_PASSENGERS_ERROR")
            "START_POINT_IN_FINISH_ZONE" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_START_POINT_IN_FINISH_ZONE)
                .show(activity.supportFragmentManager, "ALERT_START_POINT_IN_FINISH_ZONE")
            "FINISH_POINT_IN_START_ZONE" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_FINISH_POINT_IN_START_ZONE)
                .show(activity.supportFragmentManager, "ALERT_FINISH_POINT_IN_START_ZONE")
            "FINISH_POINT_IN_NOT_ZONE" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_FINISH_POINT_NOT_IN_ZONE)
                .show(activity.supportFragmentManager, "ALERT_FINISH_POINT_NOT_IN_ZONE")
            "ZONE_NOT_VALID_IS_TECHNICAL_WORKS_CAUSE" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_ZONE_NOT_VALID_IS_TECHNICAL_WORKS_CAUSE)
                .show(activity.supportFragmentManager, "ALERT_ZONE_NOT_VALID_IS_TECHNICAL_WORKS_CAUSE")
            "ZONE_NOT_VALID_TIME_CAUSE" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_ZONE_NOT_VALID_TIME_CAUSE)
                .show(activity.supportFragmentManager, "ALERT_ZONE_NOT_VALID_TIME_CAUSE")
            "TariffNotFound" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_TARIFF_NOT_FOUND)
                .show(activity.supportFragmentManager, "ALERT_TARIFF_NOT_FOUND")
            "SlotsNotFound" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_PREBOOKING_SLOTS_NOT_FOUND)
                .show(activity.supportFragmentManager, "ALERT_SLOTS_NOT_FOUND")
            "DataIsNotValid" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_DATA_IS_NOT_VALID)
                .show(activity.supportFragmentManager, "ALERT_DATA_IS_NOT_VALID")
            "AddressLimitExceeded" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_ERROR_ADDRESS_LIMIT_EXCEEDED)
                .show(activity.supportFragmentManager, "ALERT_ERROR_ADDRESS_LIMIT_EXCEEDED")
            "AddressOperationError" -> ConfirmBottomDialogFragment
                .newInstance(ALERT_ERROR_ADDRESS_OPERATION)
                .show(activity.supportFragmentManager, "ALERT_ERROR_ADDRESS_OPERATION")
            // A constant used as a branch; because branches are tested in order, an earlier
            // literal with the same value would win over it.
            Constants.ORDER_CANCELLED_SYSTEM -> ConfirmBottomDialogFragment
                .newInstance(ALERT_ORDER_CANCELLED_SYSTEM)
                .show(activity.supportFragmentManager, "ORDER_CANCELLED_SYSTEM")
            else -> ConfirmBottomDialogFragment
                .newInstance(ALERT_ZONE)
                .show(activity.supportFragmentManager, "ALERT_ZONE_UNAVAILABLE")
        }
    }

    override fun popBack() {
        // Pops only the topmost back-stack entry.
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun openSubscriptionScreen(tripsCount: Int) {
        // No top-of-stack check, so repeated calls stack several subscription screens.
        addFragment(SubscriptionScreenFragment.newInstance(tripsCount))
    }

    override fun closeSubscriptionScreen() {
        activity?.let {
            val lastFragment = it.supportFragmentManager.fragments.last()
            // Pops only when the subscription screen is on top.
            if (lastFragment is SubscriptionScreenFragment)
                it.supportFragmentManager.popBackStack()
        }
    }

    override fun showResultBuySubscriptionDialogFragment(
        isSuccess: Boolean,
        tripsCount: Int
    ) {
        activity?.let {
            // The purchase sheet on top is dismissed first, so the result dialog is not shown over
            // it.
            closeBuySubscriptionBottomFragment()
            val fragments = it.supportFragmentManager.fragments
            // Unlike the top-only checks elsewhere, this scans the whole fragment list, so any
            // result dialog already attached anywhere suppresses a new one.
            val buySubscriptionResultDialogFragmentList = fragments.filterIsInstance<BuySubscriptionResultDialogFragment>()
            if (buySubscriptionResultDialogFragmentList.isEmpty()) {
                val buySubscriptionResultDialogFragment =
                    BuySubscriptionResultDialogFragment.newInstance(isSuccess, tripsCount)
                buySubscriptionResultDialogFragment.show(it.supportFragmentManager, buySubscriptionResultDialogFragment.tag ?: "")
            }
        }

    }

    override fun checkScanQrCodeScreenOpened() {
        activity?.let {
            val lastFragment = it.supportFragmentManager.fragments.last()
            if (lastFragment is ScanQrCodeFragment)
                // Pops the back stack only when the QR scanner is on top; otherwise the call does
                // nothing.
                it.supportFragmentManager.popBackStack()
        }
    }

    override fun closeBuySubscriptionBottomFragment() {
        activity?.let {
            val fragments = it.supportFragmentManager.fragments
            val lastFragment = fragments.last()
            if (lastFragment is BuySubscriptionBottomFragment)
                // The purchase sheet is a dialog, so it is dismissed rather than popped.
                lastFragment.dismiss()
        }
    }

    override fun closeDebtBottomSheetFragment() {
        activity?.let {
            val fragments = it.supportFragmentManager.fragments
            val debtScreenFragmentList = fragments.filterIsInstance<DebtScreenFragment>()
            // Dismisses the first DebtScreenFragment found anywhere in the list, even when another
            // fragment covers it.
            if (debtScreenFragmentList.isNotEmpty()) debtScreenFragmentList.first().dismiss()
        }
    }

    /**
     * Binds to the Chrome package only. The client is kept while connected and cleared on
     * disconnect. Without Chrome the bind fails and the client simply stays null. A successful
     * bind is released when the activity is destroyed.
     */
    private fun startCustomTabsService() {
        activity?.let {
            // The same connection instance is captured by the lifecycle observer below, so the
            // object that was bound is the one that gets unbound.
            val connection = object : CustomTabsServiceConnection() {
                    override fun onCustomTabsServiceConnected(
                        name: ComponentName,
                        client: CustomTabsClient
                    ) {
                        customTabsClient = client
                    }

                    override fun onServiceDisconnected(name: ComponentName?) {
                        customTabsClient = null
                    }
                }
            // Returns false when the service cannot be bound, and no observer is registered in
            // that case.
            val isBound = CustomTabsClient.bindCustomTabsService(
                it,
                "com.android.chrome",
                connection
            )
            if (isBound) it.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) it.unbindService(connection)
            })
        }
    }

    /**
     * Adds the fragment over the current content with a back-stack entry; the four animations are
     * enter, exit, pop-enter and pop-exit in that order.
     */
    private fun addFragment(fragment: Fragment) {
        activity?.let {
            val fragmentTransaction = it.supportFragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_right,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                R.anim.exit_to_right
            )
                .add(R.id.main_nav_host_fragment, fragment)
                .addToBackStack(fragment.tag)
                .commitAllowingStateLoss()

        }
    }

    /**
     * Builds exactly the same animated, back-stacked add transaction as addFragment.
     */
    private fun addFragmentWithBottom(fragment: Fragment) {
        activity?.let {
            val fragmentTransaction =
                it.supportFragmentManager.beginTransaction()
            fragmentTransaction
                .setCustomAnimations(
                    R.anim.enter_from_right,
                    android.R.anim.fade_out,
                    android.R.anim.fade_in,
                    R.anim.exit_to_right
                )
                .add(R.id.main_nav_host_fragment, fragment)
                .addToBackStack(fragment.tag)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Replaces the main container's content without a back-stack entry, so Back cannot return to
     * the replaced screen.
     */
    private fun replaceFragment(fragment: Fragment) {
        activity?.let {
            val fragmentTransaction =
                it.supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.main_nav_host_fragment, fragment)
                .commitAllowingStateLoss()
        }
    }

    private fun openOrderCreationScreenFromChelnok(): Fragment? {
        // Returns the new panel, or null when an OrderCreationScreen is already on top.
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        var fragment: Fragment? = null
        if (currentFragment !is OrderCreationScreen) {
            fragment = OrderCreationScreen.newInstance()
            replaceFragmentBottomSheetFragment(fragment, isAnimation = true)
        }
        return fragment
    }

    /**
     * Skips when the top fragment is an OrderCreationScreen; otherwise puts a new
     * RouteDetailsFragment into the bottom container and returns it.
     */
    private fun openRouteDetailsFromCorpTaxi(): Fragment? {
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        var fragment: Fragment? = null
        if (currentFragment !is OrderCreationScreen) {
            fragment = RouteDetailsFragment.newInstance()
            replaceFragmentBottomSheetFragment(fragment, isAnimation = true)
        }
        return fragment
    }

    override fun openRouteSelectionScreen(): Fragment? {
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        var fragment: Fragment? = null
        // Returns null when a RouteSelectionScreen is already on top; otherwise it returns the
        // panel passed to the bottom container.
        if (currentFragment !is RouteSelectionScreen) {
            fragment = RouteSelectionScreen.newInstance()
            replaceFragmentBottomSheetFragment(fragment, isAnimation = true)
        }
        return fragment
    }

    private fun openIntercityRouteDetailsFragmentFromIntercity(): Fragment? {
        var fragment: Fragment? = null
        // Reads the top fragment through the helper below, which yields null while the activity is
        // null, so the panel is then created and the transaction call does nothing.
        if (getLastFragmentInSupportFragmentManager() !is IntercityRouteDetailsFragment) {
            fragment = IntercityRouteDetailsFragment.newInstance()
            replaceFragmentBottomSheetFragment(fragment)
        }
        return fragment
    }

    private fun getLastFragmentInSupportFragmentManager(): Fragment? {
        activity?.let {
            // Throws NoSuchElementException when the activity's manager holds no fragments.
            return it.supportFragmentManager.fragments.last()
        }
        return null
    }

    private fun replaceFragmentBottomSheetFragment(
        fragment: Fragment,
        isAnimation: Boolean = false
    ) {
            activity?.let {
                val fragments = it.supportFragmentManager.fragments
                // Bottom panels live in the first MainScreenFragment's child manager; the lambda's
                // own parameter shadows the argument only inside the braces, so the argument is
                // still used below.
                val parentFragment = fragments.firstOrNull { fragment ->
                    fragment is MainScreenFragment
                }
                // Without an attached main screen the call returns silently and the panel is not
                // shown.
                if (parentFragment == null || !parentFragment.isAdded) return
                parentFragment.childFragmentManager.beginTransaction().apply {
                    // Replace with no back-stack entry, so each new panel removes the previous one
                    // and Back does not bring it back.
                    replace(R.id.bottom_fragment_container, fragment)
                }.commitAllowingStateLoss()
            }

    }

}
