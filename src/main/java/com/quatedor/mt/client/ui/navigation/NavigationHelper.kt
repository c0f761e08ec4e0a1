/*
 * Declares, as a single interface, the navigation operations the client screens use: opening,
 * closing and showing screens, dialogs and bottom sheets, plus logout, alerts and custom tabs. UI
 * code can depend on this contract rather than on a concrete navigator. A NavController and an
 * AppCompatActivity are handed in through setNavigationController. Several operations take a
 * listener supplied by the caller, or a domain model such as CurrentOrder, ScheduleSlots or a
 * historical order, as arguments.
 */
package com.quatedor.mt.client.ui.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.quatedor.mt.client.domen.model.order.CurrentOrder
import com.quatedor.mt.client.domen.model.order.OrdersHistoryList
import com.quatedor.mt.client.domen.model.order.ScheduleSlots
import com.quatedor.mt.client.ui.cancel_order_screen.CancelOrderBottomFragment
import com.quatedor.mt.client.ui.corp_cargo_select_route.CargoAndPassengersData
import com.quatedor.mt.client.ui.order_screen.CommentBottomDialog

/**
 * Screen navigation contract. Members that return Fragment? hand one back to the caller, or null
 * when none was opened, so callers must handle that case.
 */
interface NavigationHelper {
    fun openProfileScreen()
    fun openDebtFragment(): Fragment?
    fun closeProfileScreen()
    fun closeDebtFragment()
    fun closeDebtBottomSheetFragment()
    fun closeBuySubscriptionBottomFragment()
    fun openOrdersHistory()
    fun popBack()
    fun openAgreements()
    fun showMainScreen()
    fun openPreBookingScreen(orderId: String): Fragment?
    fun openCorpCargoSelectRouteFragment(corpCargoSelectRouteData: CargoAndPassengersData): Fragment?
    fun openCorpCargoDetailsFragment(): Fragment?
    fun backProfileToMain()
    fun openSearchScreen(isStartSearch: Boolean)
    fun showLastOrderStatus(order: OrdersHistoryList.HistoricalOrder)
    fun closeSearchScreen()
    fun closeFavoriteAddressesScreen()
    fun closeFavoriteAddressesMapScreen()
    fun openFavoriteAddressesScreen()
    fun openAddEditFavoriteAddressDialog()
    fun openSearchBottomSheetFragment(isStartSearch: Boolean)
    fun openOrderBottomFragment()
    fun openSearchFavAddressOnMap()
    fun openAddNewPaymentMethod(url: String)
    fun openEmailAndNameScreen(name: String, email: String)
    /**
     * The existing comment may be null, and the listener object is provided by the caller.
     */
    fun openCommentOrderScreen(listener: CommentBottomDialog.Listener, comment: CharSequence?)
    /**
     * Needs the caller's listener, the current order, a cancelTime Int and the payment type given
     * as a plain String.
     */
    fun openCancelOrderBottomScreen(cancelTime: Int, cancelListener: CancelOrderBottomFragment.Listener, order: CurrentOrder, paymentType: String)
    fun openRouteDetailsFragment(): Fragment?
    fun openRouteSelectionScreen(): Fragment?
    fun openStartBottomFragment(isOpenRatingGp: Boolean): Fragment?
    fun showAuthorizationScreen(isShowBanAlert: Boolean)
    fun checkScanQrCodeScreenOpened()
    /**
     * The controller argument may be null, while the activity argument is required.
     */
    fun setNavigationController(navigationController: NavController?, activity: AppCompatActivity)
    fun openCustomTabs(url: String)
    fun showAlert(errorZone: String)
    fun openSupportScreen()
    /**
     * The default lives on the interface, so a bare logOut() passes false; Kotlin does not let
     * overriding implementations declare a default of their own.
     */
    fun logOut(isShowAlertBan: Boolean = false)
    fun showSplashScreen()
    fun showOnboardingScreen()
    fun actionProfileToPayment()
    fun actionSetEmailAndNameToSplashScreen()
    fun showEmailAndNameScreen()
    fun openSubscriptionScreen(tripsCount: Int)
    fun closeSubscriptionScreen()
    fun openScanQrCodeScreen(orderId: String)
    fun showSettingScreen()
    /**
     * Every tariff, payment and cost value is required.
     */
    fun openIntercityDateTimeSlotsFragment(
        scheduleSlots: ScheduleSlots,
        passengerCount: Int,
        mainTariffId: String,
        additionalTariffId: String,
        paymentId: String,
        comfortEtaCost: String,
        businessEtaCost: String,
        tariffCount: Int
    ): Fragment?

    fun showResultBuySubscriptionDialogFragment(isSuccess: Boolean, tripsCount: Int)

    /**
     * The error is a non-null String, so callers with no error must still pass a value.
     */
    fun actionOpenPaymentFragment(error: String)
}
