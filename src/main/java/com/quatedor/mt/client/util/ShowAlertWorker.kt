/*
 * Turns a domain Failure into a user-facing alert. showAlertError maps each listed Failure to a
 * ConfirmBottomDialogFragment, built from an alert constant and shown under a fragment tag. A lost
 * network connection instead opens the internet error panel of MainActivity. Two cases also read
 * the current app mode from the App singleton to choose between alert variants. Nothing is shown
 * when the activity's most recently added fragment is already a ConfirmBottomDialogFragment, and
 * the worker keeps no state beyond the activity it was built with.
 */
package com.quatedor.mt.client.util

import androidx.fragment.app.FragmentActivity
import com.quatedor.mt.client.App
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.ui.main.MainActivity

/**
 * Open so it can be subclassed; every dialog goes through this activity's supportFragmentManager,
 * so calls must come while the activity can still commit fragment transactions.
 */
open class ShowAlertWorker(private val activity: FragmentActivity) {
    fun showAlertError(failure: Failure) {
        // Read once up front and null when App.instance or its wrapper is null; a null mode
        // matches neither equality check below, so the non-intercity and non-corporate alerts are
        // chosen then.
        val appMode = App.instance?.appModeWrapper?.appMode
        // On an empty list lastOrNull yields null, which fails the type check, so an alert is
        // still shown.
        val fragments = activity.supportFragmentManager.fragments
        // Skip when a confirm dialog is already on top
        if (fragments.lastOrNull() !is ConfirmBottomDialogFragment) {
            when (failure) {
                // These five route-search failures, plus NotEnoughTrips and
                // ExceededTariffTripsLimit, share the tag "error_find_route" and differ only in
                // the alert constant passed.
                Failure.SamePickupAndDestinationError -> {
                    ConfirmBottomDialogFragment.newInstance(ALERT_ERROR_FIND_ROUTE_SAME_PICKUP_AND_DESTINATION)
                            .show(activity.supportFragmentManager, "error_find_route")
                }
                Failure.MultipleOrdersError -> {
                    ConfirmBottomDialogFragment.newInstance(ALERT_ERROR_FIND_ROUTE_MULTIPLE_ORDERS)
                            .show(activity.supportFragmentManager, "error_find_route")
                }
                Failure.TooManyPassengersError -> {
                    ConfirmBottomDialogFragment.newInstance(ALERT_ERROR_FIND_ROUTE_TOO_MANY_PASSENGERS_ERROR)
                            .show(activity.supportFragmentManager, "error_find_route")
                }
                Failure.OriginStopError -> {
                    ConfirmBottomDialogFragment.newInstance(ALERT_ERROR_FIND_ROUTE_ORIGIN_STOP_ERROR)
                            .show(activity.supportFragmentManager, "error_find_route")
                }
                Failure.DestinationStopError -> {
                    ConfirmBottomDialogFragment.newInstance(ALERT_ERROR_FIND_ROUTE_DESTINATION_STOP_ERROR)
                            .show(activity.supportFragmentManager, "error_find_route")
                }
                // Only this case shows no dialog; the cast requires the host to be a MainActivity
                // and throws ClassCastException otherwise, and an empty lambda is passed to
                // showInternetErrorPanel.
                Failure.NetworkConnection -> {
                    (activity as MainActivity).showInternetErrorPanel {}
                }
                Failure.NotEnoughTrips -> {
                    ConfirmBottomDialogFragment.newInstance(ALERT_ERROR_FIND_ROUTE_NOT_ENOUGH_TRIPS)
                            .show(activity.supportFragmentManager, "error_find_route")
                }
                Failure.ExceededTariffTripsLimit -> {
                    ConfirmBottomDialogFragment.newInstance(ALERT_ERROR_FIND_ROUTE_EXCEEDED_TARIFF_TRIPS_LIMIT)
                            .show(activity.supportFragmentManager, "error_find_route")
                }
                Failure.SystemDebtLimitError -> {
                    ConfirmBottomDialogFragment.newInstance(ALERT_SYSTEM_DEBT_LIMIT_ERROR)
                            .show(activity.supportFragmentManager, "error_debt_limit_error")
                }
                Failure.DataIsNotValid -> {
                    ConfirmBottomDialogFragment.newInstance(ALERT_DATA_IS_NOT_VALID)
                            .show(activity.supportFragmentManager, "error_data_is_not_valid")
                }
                Failure.OrderNotFoundError -> {
                    ConfirmBottomDialogFragment.newInstance(ALERT_ORDER_NOT_FOUND)
                            .show(activity.supportFragmentManager, "error_order_not_found")
                }
                Failure.SlotsNotFound -> {
                    // Example: with appMode equal to MODE_INTERCITY the intercity alert and tag
                    // are used; any other mode, including null, gets the prebooking alert and tag.
                    if (appMode == APP_MODE.MODE_INTERCITY) {
                        ConfirmBottomDialogFragment.newInstance(ALERT_INTERCITY_SLOTS_NOT_FOUND)
                            .show(activity.supportFragmentManager, "error_intercity_slots_not_found")
                    } else
                        ConfirmBottomDialogFragment.newInstance(ALERT_PREBOOKING_SLOTS_NOT_FOUND)
                            .show(activity.supportFragmentManager, "error_prebooking_slots_not_found")
                }
                Failure.PaymentError -> {
                    // Both variants use the tag "error_payment"; only the alert constant depends
                    // on whether the mode is MODE_CORPORATE_TAXI.
                    if (appMode == APP_MODE.MODE_CORPORATE_TAXI) {
                        ConfirmBottomDialogFragment.newInstance(ALERT_CORPORATE_PAYMENT_ERROR)
                            .show(activity.supportFragmentManager, "error_payment")
                    }else
                        ConfirmBottomDialogFragment.newInstance(ALERT_PAYMENT_ERROR)
                            .show(activity.supportFragmentManager, "error_payment")
                }
                Failure.TariffNotFound -> {
                    ConfirmBottomDialogFragment.newInstance(ALERT_TARIFF_NOT_FOUND)
                        .show(activity.supportFragmentManager, "error_tariff_not_found")
                }
                Failure.MultiplePrebookOrdersError -> {
                    ConfirmBottomDialogFragment.newInstance(ALERT_MULTIPLE_PREBOOKING_ORDERS)
                        .show(activity.supportFragmentManager, "error_multiple_prebooking_orders")
                }
                Failure.CardRequiredError -> {
                    ConfirmBottomDialogFragment.newInstance(ALERT_CARD_REQUIRED)
                        .show(activity.supportFragmentManager, "error_alert_card_required")
                }
                Failure.InvalidOrderRequestParams -> {
                    ConfirmBottomDialogFragment.newInstance(ALERT_INVALID_ORDER_REQUEST_PARAMS)
                        .show(activity.supportFragmentManager, "error_invalid_order_request_params`")
                }
                Failure.SlotsExpired -> {
                    ConfirmBottomDialogFragment.newInstance(ALERT_SLOT_EXPIRED)
                        .show(activity.supportFragmentManager, "error_slots_expired")
                }
                Failure.RoutesListIsEmpty -> {
                    ConfirmBottomDialogFragment.newInstance(ALERT_ROUTES_LIST_EMPTY)
                        .show(activity.supportFragmentManager, "error_routes_list_empty")
                }
                Failure.UserHasDebt -> {
                    ConfirmBottomDialogFragment.newInstance(ALERT_USER_HAS_DEBT)
                        .show(activity.supportFragmentManager, "error_user_has_debt")
                }
                Failure.VehicleIsOverfilledError ->{
                    ConfirmBottomDialogFragment.newInstance(ALERT_VEHICLE_IS_OVERFILLED_ERROR)
                        .show(activity.supportFragmentManager, "error_vehicle_is_overfilled")
                }
                // Unlike the other cases, this one shows the CONFIRM_FIND_ROUTE_RETRY dialog
                // rather than an ALERT_ constant.
                Failure.TimeExpiryEnd -> {
                    ConfirmBottomDialogFragment.newInstance(CONFIRM_FIND_ROUTE_RETRY)
                        .show(activity.supportFragmentManager, "error_find_route_retry")
                }
                else -> {
                    // Any Failure not matched above falls back to the same dialog and tag as
                    // DataIsNotValid.
                    ConfirmBottomDialogFragment.newInstance(ALERT_DATA_IS_NOT_VALID)
                        .show(activity.supportFragmentManager, "error_data_is_not_valid")

                }
            }
        }
    }
}
