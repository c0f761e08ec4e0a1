/*
 * Drives the island at the bottom of the main screen. The island is a flipper whose displayed
 * child index picks which layout is shown, with a left and a right button around it.
 * setIslandState is the entry point: a loading state only turns on the shimmer of the current
 * child, while a data state stops the shimmer and routes by the type of the open fragment to a
 * handler that shows or hides the island, sets the left icon and switches the child. Order screens
 * also fill texts for the order status and run a boarding countdown. State carried between calls
 * (waitBoardTime, countDownTimer, the drive time flag, the car label and the text switcher
 * factories) keeps repeated renders from restarting timers or rewriting unchanged text.
 */
package com.quatedor.mt.client.ui.main_screen.workers

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.core.content.res.ResourcesCompat

import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentMainScreenBinding
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.domen.model.order.CurrentOrder
import com.quatedor.mt.client.ui.corp_cargo_details.CorpCargoDetailsBottomFragment
import com.quatedor.mt.client.ui.main_screen.MainScreenState
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.EnterRouteBottomFragment
import com.quatedor.mt.client.ui.order_creation.OrderCreationScreen
import com.quatedor.mt.client.ui.order_screen.OrderScreenFragment
import com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsFragment
import com.quatedor.mt.client.ui.route_details.intercity.IntercityRouteDetailsFragment
import com.quatedor.mt.client.ui.route_details.intercity.date_time_slots.IntercityDateTimeSlotsFragment
import com.quatedor.mt.client.ui.route_selection.RouteSelectionScreen
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.DebouncedOnClickListener
import com.quatedor.mt.client.util.DeclinationInQuantity
import com.quatedor.mt.client.util.TariffCategory

/**
 * Holds the screen binding and a context used for strings, colors and drawables. Every method
 * reads or writes views under binding.containerBottomFragment.startRouteInclude, so calls belong
 * on the thread that owns those views.
 */
class IslandRenderWorker(
    private val binding: FragmentMainScreenBinding,
    val context: Context
) {

    /**
     * Public entry that dispatches on the sealed IslandState; the when covers both subclasses, so
     * adding a state needs a new branch here.
     */
    suspend fun setIslandState(state: IslandState) {
        when (state) {
            is IslandState.IslandLoading -> {
                renderStateIslandLoading()
            }
            is IslandState.IslandStateData -> {
                renderStateIslandData(state.data, state.paymentMethods, state.isEnableIntercity)
            }
        }
    }

    /**
     * Only the shimmer is shown; the displayed child, visibility and texts stay as they were, so
     * the previous layout stays under the shimmer.
     */
    private suspend fun renderStateIslandLoading() {
        addShimmer()
    }

    private suspend fun renderStateIslandData(
        data: MainScreenState.Data,
        paymentMethods: List<PaymentMethodItem>?,
        isEnableIntercity: Boolean
    ) {
        // The shimmer is stopped and the flipper made clickable first, on the child displayed
        // before any switch below.
        stopShimmer()
        // Routes by the concrete type of the open fragment; for any other type, or null, nothing
        // changes after the shimmer stop.
        when (data.currentOpenFragment) {
            is EnterRouteBottomFragment -> {
                renderStateForEnterRouteFragment(data, isEnableIntercity)
            }
            is RouteDetailsFragment -> {
                renderStateForRouteDetailsFragmentModeChelnok(data, paymentMethods)
            }
            is OrderScreenFragment -> {
                renderStateForOrderScreenFragment(data)
            }
            is OrderCreationScreen -> {
                renderStateForOrderCreationScreen(paymentMethods)
            }
            is RouteSelectionScreen -> {
                renderStateForRouteSelectionScreen()
            }
            is IntercityRouteDetailsFragment -> {
                renderStateForRouteDetailsFragmentModeIntercity(paymentMethods)
            }
            is IntercityDateTimeSlotsFragment -> {
                renderStateForIntercityDateTimeSlotsFragment()
            }
            is CorpCargoDetailsBottomFragment -> {
                renderStateForCorpCargoDetailsBottomFragment()
            }
        }
    }

    private fun renderStateForRouteSelectionScreen() {
        // Both setIconLeftButton(true) and the arrow setter apply the same ic_left drawable.
        showIsland()
        setIconLeftButton(true)
        setIconArrowBackForLeftButtonInIsland()
        changeIslandLayout(4)
    }

    private fun renderStateForOrderCreationScreen(paymentMethods: List<PaymentMethodItem>?) {
        setIconLeftButton(true)
        // Takes the first selected payment method; a null list behaves like a list with nothing
        // selected. With no selection the island shows child 14, otherwise it is hidden.
        val item = paymentMethods?.firstOrNull {
            it.isSelected
        }

        if (item == null) {
            showIsland()
            changeIslandLayout(14)
        } else {
            hideIsland()
        }
    }

    private fun renderStateForCorpCargoDetailsBottomFragment() {
        // Only switches the child; visibility and the left icon keep whatever the previous state
        // set.
        changeIslandLayout(4)
    }

    private suspend fun renderStateForEnterRouteFragment(
        data: MainScreenState.Data,
        isEnableIntercity: Boolean
    ) {
        // The map search flags pick the layout: finish only goes to the finish search, start only
        // goes to the start search. When both are set, neither inner branch runs and the island
        // keeps its last look.
        if (data.isSearchFinishInMap || data.isSearchStartInMap) {
            if (data.isSearchFinishInMap && !data.isSearchStartInMap) {
                setSearchFinishState(data)
                setIconLeftButton(true)
            } else if (!data.isSearchFinishInMap && data.isSearchStartInMap) {
                setIconLeftButton(true)
                setSearchStartState(data)
            }
        } else {
            setMainState(data, isEnableIntercity)
            // Outside MODE_CHELNOK the left button shows the back arrow; in MODE_CHELNOK it shows
            // the profile burger icon.
            if (App.instance!!.appModeWrapper.appMode != APP_MODE.MODE_CHELNOK) {
                setIconLeftButton(true)
            } else {
                setIconLeftButton(false)
            }
        }
    }

    private fun renderStateForRouteDetailsFragmentModeIntercity(
        paymentMethods: List<PaymentMethodItem>?
    ) {
        // The island is hidden as soon as a selected method has type CARD. Otherwise child 8 is
        // shown with a message: not_selected_payment_card if some CARD exists but none is
        // selected, not_added_payment_card if there is no CARD or the list is null. Example: CASH
        // selected plus an unselected CARD gives not_selected_payment_card.
        if (paymentMethods?.any {
                it.isSelected && it.paymentMethodType == "CARD"
            } == true) {
            hideIsland()
        } else {
            showIsland()
            changeIslandLayout(8)
            val textNotification = if (paymentMethods?.any {
                    it.paymentMethodType == "CARD"
                } == true) {
                R.string.not_selected_payment_card
            } else {
                R.string.not_added_payment_card
            }
            // The message is written on every call, not only on a child change, since it depends
            // on the list contents.
            binding.containerBottomFragment.startRouteInclude.islandMethodPaymentNotSelected.islandTitle.text =
                binding.containerBottomFragment.startRouteInclude.islandMethodPaymentNotSelected.islandTitle.resources.getString(
                    textNotification
                )
        }
    }

    private fun renderStateForIntercityDateTimeSlotsFragment() {
        hideIsland()
    }

    private fun renderStateForRouteDetailsFragmentModeChelnok(
        data: MainScreenState.Data,
        paymentMethods: List<PaymentMethodItem>?
    ) {
        showIsland()
        setIconLeftButton(true)
        // Order of checks matters: corporate taxi mode always gets child 4, then a null tariff
        // gets 11, then no selected payment method gets 8. With a method selected, a route cost of
        // exactly 0.0 gives 11, a pending order gives 4, a missing route gives 3, and anything
        // else gives 4. Example: method selected, selectRoute null, order not pending: the cost
        // check is false because the safe call yields null, so the result is 3.
        if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) {
            changeIslandLayout(4)
        } else if (data.nullTariff) {
            changeIslandLayout(11)
        } else {
            val item = paymentMethods?.firstOrNull {
                it.isSelected
            }
            if (item == null) {
                changeIslandLayout(8)
            } else {
                if (data.selectRoute?.cost == 0.0) {
                    changeIslandLayout(11)
                } else if (data.order?.orderStatus == "pending") {
                    changeIslandLayout(4)
                } else if (data.selectRoute == null) {
                    changeIslandLayout(3)
                } else {
                    changeIslandLayout(4)
                }
            }
        }
    }

    /**
     * Factories for the three address text switchers, built lazily so each switcher gets
     * setFactory only once; a ViewSwitcher holds only two children and setFactory adds both.
     */
    private var factoryStartAddress : ViewSwitcher.ViewFactory? = null
    private var factoryStartSearchAddress : ViewSwitcher.ViewFactory? = null
    private var factoryStartFinishAddress : ViewSwitcher.ViewFactory? = null
    /**
     * One countdown at a time, shared by the chelnok and corporate waiting branches and cancelled
     * through stopBoardTime.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Seconds of the running countdown; 0 means none was started since the last stopBoardTime, and
     * this is the guard that stops repeated updates from restarting it. If the order reports 0,
     * the field stays 0, so the next waiting update cancels and starts again.
     */
    private var waitBoardTime: Long = 0
    /**
     * Last estimated drive time written to the island, compared with the incoming value to skip
     * writing the same text.
     */
    private var estimatedDriveTime = 0
    /**
     * Cleared whenever the child changes or the status leaves boarded, so the next boarded update
     * writes its text again.
     */
    private var isEstimatedDriveTimeShown = false
    /**
     * Last car label written; the number view is only rewritten when the label differs. It is not
     * cleared on layout changes.
     */
    private var carNumber: String = ""
    private var lastOrderStatus: String = ""

    /**
     * Without an order nothing changes. With one, the island is shown, the left button becomes the
     * profile icon and the right button goes back to the location icon; orders of type org_taxi
     * take the corporate path, all others the chelnok path.
     */
    private fun renderStateForOrderScreenFragment(data: MainScreenState.Data) {
        val order = data.order
        if (order != null) {
            showIsland()
            setIconLeftButton(false)
            resetIconRightButton()
            if (order.order.orderType == "org_taxi") {
                renderIslandCorpTaxiMode(order)
            } else {
                renderIslandChelnokMode(order)
            }
        }
    }

    private fun renderIslandChelnokMode(order: CurrentOrder) {
        // pending uses child 3; cancelled hides the island and stops the countdown; finished stops
        // it and shows child 10. Other statuses switch the child before calling updateUI, because
        // updateUI reads the displayed child to decide which views to fill.
        when (order.orderStatus) {
            "pending" -> changeIslandLayout(3)
            "cancelled" -> {
                hideIsland()
                stopBoardTime()
            }
            "finished" -> {
                stopBoardTime()
                changeIslandLayout(10)
            }
            else -> {
                changeIslandLayout(getIslandByTariffAndOrderStatus(order))
                updateUI(order)
            }
        }
    }

    /**
     * Returns a flipper child index: taxi tariff waiting for boarding gives 16, taxi tariff in any
     * other status gives 15, any other tariff gives 9. updateUI handles exactly these three
     * indexes.
     */
    private fun getIslandByTariffAndOrderStatus(order: CurrentOrder): Int {
       return if (order.order.tariffCategory == TariffCategory.TARIFF_TAXI){
            if (order.orderStatus == "waiting_boarding"){
                16
            } else {
                15
            }
        } else {
            9
        }
    }

    private fun renderIslandCorpTaxiMode(order: CurrentOrder) {
        // Corporate orders use children 12 and 13 for the accepted, waiting and boarded steps;
        // unmatched statuses fall back to child 9 and updateUI, which fills it as on the chelnok
        // path.
        when (order.orderStatus) {
            "pending" -> changeIslandLayout(3)
            "accepted" -> {
                changeIslandLayout(12)
                val resources = context.resources
                // The minutes word is declined for driverTime, and the line joins the
                // will_drive_up_through string, the number and that word with spaces.
                val decline =
                    DeclinationInQuantity.declinationMinutesCount(resources, order.order.driverTime)
                val islandRouteData =
                    binding.containerBottomFragment.startRouteInclude.islandCorpTaxiOrderAccepted
                islandRouteData.waiteDriverText.text =
                    context.resources.getString(R.string.will_drive_up_through) + " " + order.order.driverTime + " " + decline
                islandRouteData.carColorAndModel.text = order.car.carColor + " " + order.car.model
                islandRouteData.carLabel.text = order.car.number.toString()
            }
            "waiting_boarding" -> {
                changeIslandLayout(12)
                val islandRouteData =
                    binding.containerBottomFragment.startRouteInclude.islandCorpTaxiOrderAccepted
                // The countdown starts only once per waiting period; later updates with the same
                // status only refresh the car texts. stopBoardTime first cancels any timer left
                // from an earlier status.
                if (waitBoardTime == 0L) {
                    stopBoardTime()
                    waitBoardTime = order.waitBoardTime
                    val timeTextView = islandRouteData.waiteDriverText
                    startBoardTimeCorp(waitBoardTime, timeTextView)
                }
                islandRouteData.carColorAndModel.text = order.car.carColor + " " + order.car.model
                islandRouteData.carLabel.text = order.car.number.toString()
            }
            "boarded" -> {
                changeIslandLayout(13)
                val islandRouteInfo =
                    binding.containerBottomFragment.startRouteInclude.islandCorpTaxiOrderBoarded
                val decline =
                    DeclinationInQuantity.declinationMinutesCount(context.resources, order.trip.time)
                // Trip time, not the estimated drive time, is shown here, and it is rewritten on
                // every update.
                islandRouteInfo.driveTime.text = order.trip.time.toString() + " " + decline
            }
            "finished" -> {
                stopBoardTime()
                changeIslandLayout(10)
            }
            "cancelled" -> {
                hideIsland()
                stopBoardTime()
            }
            else -> {
                changeIslandLayout(9)
                updateUI(order)
            }
        }
    }

    private fun updateUI(order: CurrentOrder) {
        // Fills whichever child is displayed, so it relies on changeIslandLayout having run just
        // before. Child 9 gets title, car number and status time; 16 only the waiting countdown;
        // 15 title and time. Any other displayed child is left untouched.
        val islandRouteData = binding.containerBottomFragment.startRouteInclude
        when (islandRouteData.islandFlipper.displayedChild) {
            9 -> {
                val islandRouteOrderInfo = islandRouteData.islandOrderDrive
                setTitle(order.orderStatus, islandRouteOrderInfo.islandTitleText)
                // The car number view is only written when the label changed since the last write.
                if (carNumber != order.car.label) {
                    carNumber = order.car.label
                    setCarNumber(carNumber, islandRouteOrderInfo.islandCarNumber)
                }
                // Statuses other than these three leave the time text as it was.
                when (order.orderStatus) {
                    "waiting_boarding" -> {
                        renderOrderStatusWaitingBoarding(order, islandRouteOrderInfo.islandTimeText)
                    }
                    "accepted" -> {
                        renderOrderStatusAcceptedOrBoarded(order, islandRouteOrderInfo.islandTimeText)
                    }
                    "boarded" -> {
                        renderOrderStatusAcceptedOrBoarded(order, islandRouteOrderInfo.islandTimeText)
                    }
                }
            }
            16 -> {
                val waitTime =
                    islandRouteData.islandLightChelnokWaitingBoardedOrder.islandWaitText
                renderOrderStatusWaitingBoarding(order, waitTime)
            }
            15 -> {
                val islandRouteInfo =
                    islandRouteData.islandLightChelnokAcceptedBoardedOrder
                setTitle(order.orderStatus, islandRouteInfo.islandTitleText)
                renderOrderStatusAcceptedOrBoarded(order, islandRouteInfo.islandTimeText)
            }
        }
    }

    private fun renderOrderStatusAcceptedOrBoarded(order: CurrentOrder, timeTextView: TextView) {
        // Any status other than accepted is handled as boarded here; the callers in this class
        // only pass accepted or boarded.
        if (order.orderStatus == "accepted") {
            renderOrderStatusAccepted(order, timeTextView)
        } else {
            renderOrderStatusBoarded(order, timeTextView)
        }
    }

    private fun renderOrderStatusBoarded(order: CurrentOrder, deliveryTime: TextView) {
        // Boarding ends the wait, so the countdown is cancelled and waitBoardTime reset. The text
        // is written when it has not been shown for the current child or the estimate changed:
        // updates of 4 then 4 write once, 4 then 5 write twice.
        stopBoardTime()
        if (!isEstimatedDriveTimeShown || estimatedDriveTime != order.order.estimatedDriveTime) {
            isEstimatedDriveTimeShown = true
            estimatedDriveTime = order.order.estimatedDriveTime
            if (order.order.tariffCategory != TariffCategory.TARIFF_TAXI) {
                //задаю размер шрифта для полной строки
                deliveryTime.textSize = 12f
            }
            deliveryTime.text = getEstimatedDriveTime(estimatedDriveTime)
        }
    }

    private fun renderOrderStatusWaitingBoarding(order: CurrentOrder, timeTextView: TextView) {
        // Clears the drive time flag so a later boarded update writes its text. A countdown starts
        // only when none is tracked, so repeated waiting updates leave the running one alone.
        isEstimatedDriveTimeShown = false
        if (waitBoardTime == 0L) {
            stopBoardTime()
            waitBoardTime = order.waitBoardTime
            startBoardTime(waitBoardTime, timeTextView, order.order.tariffCategory)
        }
    }

    private fun renderOrderStatusAccepted(order: CurrentOrder, timeTextView: TextView) {
        // Cancels any countdown, since an accepted order has no boarding wait yet, and writes the
        // arrival text on each update.
        stopBoardTime()
        isEstimatedDriveTimeShown = false
        setArrivalText(getArrivalText(order.order.driverTime), timeTextView)
    }

    private fun setTitle(orderStatus: String, islandTitleTextView: TextView) {
        // Waiting sets its title in white, boarded in the white_70 color, and accepted only sets
        // the text, keeping the view's current color. Other statuses change nothing.
        when (orderStatus) {
            "waiting_boarding" -> {
                islandTitleTextView.text = context.getString(R.string.title_order_status_waiting_boarding)
                islandTitleTextView.setTextColor(
                    context.resources.getColorStateList(
                        R.color.white,
                        null
                    )
                )
            }
            "boarded" -> {
                islandTitleTextView.text = context.getString(R.string.title_order_status_boarded)
                islandTitleTextView.setTextColor(
                    context.resources.getColorStateList(
                        R.color.white_70,
                        null
                    )
                )
            }
            "accepted" -> islandTitleTextView.text = context.getString(R.string.title_order_status_accepted)
        }
    }

    private fun setCarNumber(carNumber: String, number: TextView) {
        // The label is passed as the format argument of the car_number string resource.
        number.text = context.getString(R.string.car_number, carNumber)
    }

    private fun getArrivalText(driverTime: Int): String {
        // Joins a fixed prefix, the minutes and the word declined for that count; for 3 the result
        // is the prefix, a space, 3, a space and the form for 3.
        val resources = context.resources
        return "через " + driverTime + " " +
                DeclinationInQuantity.declinationMinutesCount(resources, driverTime)
    }

    private fun setArrivalText(arrivalText: String, islandWaitTime: TextView) {
        islandWaitTime.text = arrivalText
    }

    private fun startBoardTime(
        waitBoardTime: Long,
        islandTimeText: TextView,
        tariffCategory: TariffCategory?
    ) {
        // For non-taxi tariffs the font is shrunk so the longer waiting string fits; the taxi
        // tariff keeps the view's size.
        if (tariffCategory != TariffCategory.TARIFF_TAXI) {
            //задаю размер шрифта для полной строки
            islandTimeText.textSize = 10f
        }
        // Seconds become milliseconds, with a tick each second. Each tick splits the remainder
        // into whole minutes and seconds: 125000 ms gives 2 and 5, shown as 02:05 inside the
        // tariff's string. The text view is captured, so the timer keeps writing to it until
        // cancelled.
        countDownTimer = object : CountDownTimer(waitBoardTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val minutes = millisUntilFinished / 1000 / 60
                val second = millisUntilFinished / 1000 % 60
                val timeString = String.format("%02d:%02d", minutes, second)
                val type = if (tariffCategory != TariffCategory.TARIFF_TAXI) {
                    R.string.waiting_boarding_time
                } else {
                    R.string.waiting_boarding_time_light_chelnok
                }
                islandTimeText.text = context.resources.getString(type, timeString)
            }

            // When the countdown ends the text becomes the zero-wait string; waitBoardTime keeps
            // its value, so no new countdown starts until stopBoardTime.
            override fun onFinish() {
                islandTimeText.text = context.resources.getString(R.string.waiting_boarding_time_0)
            }
        }
        countDownTimer?.start()
    }

    private fun startBoardTimeCorp(waitBoardTime: Long, islandTimeText: TextView) {
        // Same countdown as startBoardTime, but with the corporate string and no font change.
        countDownTimer = object : CountDownTimer(waitBoardTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val minutes = millisUntilFinished / 1000 / 60
                val second = millisUntilFinished / 1000 % 60
                val timeString = String.format("%02d:%02d", minutes, second)
                islandTimeText.text = context.resources.getString(R.string.waiting_boarding_time_corp, timeString)
            }

            override fun onFinish() {
                islandTimeText.text = context.resources.getString(R.string.waiting_boarding_time_0)
            }
        }
        countDownTimer?.start()
    }

    private fun stopBoardTime() {
        // Resetting to 0 lets the next waiting update start a fresh countdown; the cancelled timer
        // object stays in the field.
        waitBoardTime = 0
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    private fun getEstimatedDriveTime(estimatedDriveTime: Int): String {
        // Picks one of four strings by count: 0, 1, 2 to 4, and everything else, which covers 5
        // and above and also negative values. Example: 3 uses the 2 to 4 string with 3 as its
        // argument; 11 uses the 5-and-more string.
        return when (estimatedDriveTime) {
            0 -> context.resources.getString(R.string.estimated_drive_time_0)
            1 -> context.resources.getString(R.string.estimated_drive_time_1, estimatedDriveTime)
            2, 3, 4 -> context.resources.getString(R.string.estimated_drive_time_2_4, estimatedDriveTime)
            else -> context.resources.getString(R.string.estimated_drive_time_5_and_more, estimatedDriveTime)
        }
    }

    private fun addShimmer() {
        // The flipper is unclickable while loading and stopShimmer makes it clickable again. Only
        // children 0, 1 and 2 have a shimmer, so other layouts show no loading effect.
        binding.containerBottomFragment.startRouteInclude.islandFlipper.isClickable = false
        val islandRouteData = binding.containerBottomFragment.startRouteInclude
        when (islandRouteData.islandFlipper.displayedChild) {
            0 -> islandRouteData.islandFirst.shimmer.showShimmer(
                true
            )
            1 -> islandRouteData.islandStartSearch.shimmer.showShimmer(
                true
            )
            2 -> islandRouteData.islandFinishSearch.shimmer.showShimmer(
                true
            )
        }
    }

    private fun stopShimmer() {
        binding.containerBottomFragment.startRouteInclude.islandFlipper.isClickable = true
        val islandRouteData = binding.containerBottomFragment.startRouteInclude
        when (islandRouteData.islandFlipper.displayedChild) {
            0 -> islandRouteData.islandFirst.shimmer.hideShimmer()
            1 -> islandRouteData.islandStartSearch.shimmer.hideShimmer()
            2 -> islandRouteData.islandFinishSearch.shimmer.hideShimmer()
        }
    }

    private suspend fun setMainState(data: MainScreenState.Data, isEnableIntercity: Boolean) {
        // A start address inside a polygon with no zone problem shows child 0 with that address;
        // any zone problem hides the island. Next, in MODE_CHELNOK the island is hidden when there
        // are corporate zones, or when intercity buttons exist and intercity is enabled, since &&
        // binds tighter than ||. Otherwise child 6 is shown.
        if (data.startAddress != null && data.polygon != null && data.zoneCauseNotValid == null) {
            showIsland()
            changeIslandLayout(0)
            setAddressStartInIsland(data.startAddress.address)
        } else if (data.zoneCauseNotValid != null) {
            hideIsland()
        } else if ((data.hasCorpZones || (!data.intercityButtonInfo.isEmpty()) && isEnableIntercity) && data.appMode == APP_MODE.MODE_CHELNOK) {
            hideIsland()
        } else {
            showIsland()
            changeIslandLayout(6)
        }
    }

    private suspend fun setSearchFinishState(data: MainScreenState.Data) {
        // An invalid zone hides the island before anything else. With a changeable finish address
        // and a polygon, child 2 shows that address; otherwise child 7 is shown.
        if (data.zoneCauseNotValid != null) {
            hideIsland()
        } else {
            if (data.finishAddressChangeable != null && data.polygon != null) {
                showIsland()
                changeIslandLayout(2)
                setAddressFinishSearchInIsland(data.finishAddressChangeable.address)
            } else if (data.zoneCauseNotValid != null) {
                hideIsland()
            } else {
                showIsland()
                changeIslandLayout(7)
            }
        }
    }

    private suspend fun setSearchStartState(data: MainScreenState.Data) {
        // Unlike the finish search, no zone check is made here: the island is always shown, with
        // child 1 and the address when both a changeable start address and a polygon exist, else
        // child 6.
        showIsland()
        if (data.startAddressChangeable != null && data.polygon != null) {
            changeIslandLayout(1)
            setAddressStartSearchInIsland(data.startAddressChangeable.address)
        } else {
            changeIslandLayout(6)
        }
    }

    /**
     * The switch used by the render paths. Writing only on a real change keeps the drive time flag
     * across repeated renders of the same child, and clearing it on a change makes the next
     * boarded update write its text into the new child.
     */
    private fun changeIslandLayout(indexLayout: Int) {
        val islandRouteData = binding.containerBottomFragment.startRouteInclude
        if (islandRouteData.islandFlipper.displayedChild != indexLayout) {
            islandRouteData.islandFlipper.displayedChild = (indexLayout)
            isEstimatedDriveTimeShown = false
        }
    }

    fun setIslandTimeChanging() {
        // Switches to child 4 with a white flipper background, only when child 4 is not already
        // displayed; nothing in this class sets the background back.
        if (binding.containerBottomFragment.startRouteInclude.islandFlipper.displayedChild != 4) {
            binding.containerBottomFragment.startRouteInclude.islandFlipper.background =
                ResourcesCompat.getDrawable(context.resources, R.drawable.island_color_white, null)
            binding.containerBottomFragment.startRouteInclude.islandFlipper.displayedChild = 4
        }
    }

    private fun hideIsland() {
        val startRouteInclude = binding.containerBottomFragment.startRouteInclude
        // Visibility is only written when it changes; GONE also removes the island from layout.
        if (startRouteInclude.islandFlipper.visibility == View.VISIBLE) {
            startRouteInclude.islandFlipper.visibility = View.GONE
        }
    }

    private fun showIsland() {
        val startRouteInclude = binding.containerBottomFragment.startRouteInclude
        if (startRouteInclude.islandFlipper.visibility != View.VISIBLE) {
            startRouteInclude.islandFlipper.visibility = View.VISIBLE
        }
    }

    fun setIslandRouteDetails() {
        val startRouteInclude = binding.containerBottomFragment.startRouteInclude
        // Sets child 3 directly rather than through changeIslandLayout, so the drive time flag is
        // not cleared.
        if (startRouteInclude.islandFlipper.displayedChild != 3) {
            startRouteInclude.islandFlipper.displayedChild = (3)
        }
    }

    fun setIconProfileForLeftButton() {
        // Same icon as setIconLeftButton(false), loaded through Resources.getDrawable with a null
        // theme.
        binding.containerBottomFragment.startRouteInclude.buttonIcon
            .setImageDrawable(context.resources.getDrawable(R.drawable.ic_burger_profile, null))
    }

    private suspend fun setAddressFinishSearchInIsland(finishAddress: String) {
        stopShimmer() // Убираем мигающую надпись на икороку

        val islandRouteData = binding.containerBottomFragment.startRouteInclude
        // The factory is built and set on first use only; later calls reuse the two views already
        // in the switcher. The title is reset to the where string on every call.
        if (factoryStartFinishAddress == null) {
            initFactoryForTextSwitcherSearchFinishText()
            islandRouteData.islandFinishSearch.finishRouteAddress.setFactory(factoryStartFinishAddress)
        }
        val islandLayoutFinishAddress = islandRouteData.islandFinishSearch

        islandLayoutFinishAddress.islandTitle.text = context.getText(R.string.where)
        islandLayoutFinishAddress.finishRouteAddress.setText(finishAddress)
    }

    private suspend fun setAddressStartSearchInIsland(startAddress: String) {
        stopShimmer()

        val islandRouteData = binding.containerBottomFragment.startRouteInclude
        if (factoryStartSearchAddress == null) {
            initFactoryForTextSwitcherSearchStartText()
            islandRouteData.islandStartSearch.startRouteAddress.setFactory(factoryStartSearchAddress)
        }
        islandRouteData.islandStartSearch.startRouteAddress.setText(startAddress)
    }

    /**
     * isAddressesReady defaults to false and the only call in this class omits it, so the
     * go-to-order arrow stays hidden.
     */
    private suspend fun setAddressStartInIsland(startAddress: String, isAddressesReady: Boolean = false) {
        stopShimmer() // Убираем мигающую надпись на иконку

        val islandRouteData = binding.containerBottomFragment.startRouteInclude
        if (factoryStartAddress == null) {
            initFactoryForTextSwitcher() //Функциональность для мигания
            islandRouteData.islandFirst.startRouteAddress.setFactory(factoryStartAddress)
        }

        val islandLayoutStartAddress = islandRouteData.islandFirst
        islandLayoutStartAddress.arrowGoToOrder.visibility =
            if (isAddressesReady) View.VISIBLE else View.GONE
        islandLayoutStartAddress.startRouteAddress.visibility = View.VISIBLE
        // setText on a TextSwitcher puts the text into its other view and shows that one, so each
        // call swaps the two views.
        islandLayoutStartAddress.startRouteAddress.setText(startAddress)
    }

    fun setOnClickListenerForCenterIsland(click: () -> Unit) {
        // The callback goes through a DebouncedOnClickListener built with 500 and replaces any
        // earlier flipper listener; clickability itself is toggled by the shimmer methods.
        binding.containerBottomFragment.startRouteInclude.islandFlipper.setOnClickListener(object : DebouncedOnClickListener(500) {
            override fun onDebouncedClick(v: View) {
                click()
            }
        })
    }

    fun setOnClickListenerForRightButton(listener: View.OnClickListener) {
        // Setting the listener also makes the location button visible.
        binding.containerBottomFragment.startRouteInclude.locationButton.visibility = View.VISIBLE
        binding.containerBottomFragment.startRouteInclude.locationButton.setOnClickListener(listener)
    }

    fun setClickableLeftButton(isClickable: Boolean) {
        // Only clickability changes; the listener set by setOnClickListenerForLeftButton stays in
        // place.
        binding.containerBottomFragment.startRouteInclude.profileButton.isClickable = isClickable
    }

    fun setOnClickListenerForLeftButton(click: () -> Unit) {
        binding.containerBottomFragment.startRouteInclude.profileButton.setOnClickListener(object : DebouncedOnClickListener(500) {
            override fun onDebouncedClick(v: View) {
                click()
            }
        })
    }

    fun changeRightButton() {
        // Hides the location search progress and shows the location button again.
        binding.containerBottomFragment.startRouteInclude.searchLocationProgressBar.visibility = View.GONE
        binding.containerBottomFragment.startRouteInclude.locationButton.visibility = View.VISIBLE
    }

    private fun setIconLeftButton(isIconBack: Boolean) {
        // true shows the back arrow, false the profile burger icon.
        if (isIconBack) {
            binding.containerBottomFragment.startRouteInclude
                .buttonIcon.setImageDrawable(context.getDrawable(R.drawable.ic_left))
        } else {
            binding.containerBottomFragment.startRouteInclude
                .buttonIcon.setImageDrawable(context.getDrawable(R.drawable.ic_burger_profile))
        }
    }

    fun setIconRightButtonCheckMark() {
        // Check mark on the new_primary color; resetIconRightButton restores the location icon on
        // white and runs on each order screen render.
        binding.containerBottomFragment.startRouteInclude.run {
            ivRightButton.setImageDrawable(
                ResourcesCompat.getDrawable(
                    ivRightButton.resources,
                    R.drawable.ic_check_mark_button,
                    null
                )
            )
            ivRightButton.setBackgroundColor(
                ResourcesCompat.getColor(
                    ivRightButton.resources,
                    R.color.new_primary,
                    null
                )
            )
        }
    }

    fun resetIconRightButton() {
        binding.containerBottomFragment.startRouteInclude.run {
            ivRightButton.setImageDrawable(
                ResourcesCompat.getDrawable(
                    ivRightButton.resources,
                    R.drawable.ic_my_location_icon,
                    null
                )
            )
            ivRightButton.setBackgroundColor(
                ResourcesCompat.getColor(
                    ivRightButton.resources,
                    R.color.white,
                    null
                )
            )
        }
    }

    fun setIconArrowBackForLeftButtonInIsland() {
        binding.containerBottomFragment.startRouteInclude.buttonIcon.setImageDrawable(
            context.getDrawable(
                R.drawable.ic_left
            )
        )
    }

    private fun initFactoryForTextSwitcher() {
        // The switcher calls the factory for each of its two children. Single line, horizontal
        // scrolling and MARQUEE ellipsize with a repeat limit of -1 make long addresses scroll
        // without end; isSelected is set because a marquee only runs on a selected view.
        factoryStartAddress = ViewSwitcher.ViewFactory {
            val myText = TextView(context)
            myText.gravity = Gravity.CENTER
            myText.maxLines = 1
            myText.setHorizontallyScrolling(true)
            myText.isSingleLine = true
            myText.ellipsize = TextUtils.TruncateAt.MARQUEE
            myText.marqueeRepeatLimit = -1
            myText.isSelected = true
            myText.isFocusable = true
            myText.setTextColor(context.resources.getColor(R.color.black, null))
            myText
        }
    }

    private fun initFactoryForTextSwitcherSearchStartText() {
        // Same view setup as the start address factory, for the start search switcher.
        factoryStartSearchAddress = ViewSwitcher.ViewFactory {
            val myText = TextView(context)
            myText.gravity = Gravity.CENTER
            myText.maxLines = 1
            myText.setHorizontallyScrolling(true)
            myText.isSingleLine = true
            myText.ellipsize = TextUtils.TruncateAt.MARQUEE
            myText.marqueeRepeatLimit = -1
            myText.isSelected = true
            myText.isFocusable = true
            myText.setTextColor(context.resources.getColor(R.color.black, null))
            myText
        }
    }

    private fun initFactoryForTextSwitcherSearchFinishText() {
        // Same setup, but with white text for the finish search layout.
        factoryStartFinishAddress = ViewSwitcher.ViewFactory {
            val myText = TextView(context)
            myText.gravity = Gravity.CENTER
            myText.maxLines = 1
            myText.setHorizontallyScrolling(true)
            myText.isSingleLine = true
            myText.ellipsize = TextUtils.TruncateAt.MARQUEE
            myText.marqueeRepeatLimit = -1
            myText.isSelected = true
            myText.isFocusable = true
            myText.setTextColor(context.resources.getColor(R.color.white, null))
            myText
        }
    }

    /**
     * Input to setIslandState: either loading, or screen data plus the payment methods and
     * intercity flag read by the handlers. A null payment list is handled like one with nothing
     * selected.
     */
    sealed class IslandState{
        data class IslandStateData(
            val data: MainScreenState.Data,
            val paymentMethods: List<PaymentMethodItem>?,
            val isEnableIntercity: Boolean
        ): IslandState()

        object IslandLoading: IslandState()
    }
}
