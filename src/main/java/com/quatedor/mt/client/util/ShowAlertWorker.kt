package com.quatedor.mt.client.util

import androidx.fragment.app.FragmentActivity
import com.quatedor.mt.client.App
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.ui.main.MainActivity

/**
 * Turns a Failure into one bottom confirm dialog, or for NetworkConnection into the internet error
 * panel of MainActivity.
 */
open class ShowAlertWorker(private val activity: FragmentActivity) {
    fun showAlertError(failure: Failure) {
        // Null when App.instance or its wrapper is null. Then SlotsNotFound shows variant 34 and
        // PaymentError shows variant 26.
        val appMode = App.instance?.appModeWrapper?.appMode
        val fragments = activity.supportFragmentManager.fragments
        // Skip when a confirm dialog is already on top
        if (fragments.lastOrNull() !is ConfirmBottomDialogFragment) {
            // If the top fragment is already a confirm dialog, the failure is dropped, not queued.
            // This also applies to NetworkConnection, even though it shows no dialog.
            when (failure) {
                Failure.SamePickupAndDestinationError -> {
                    // The failures mapped to 10–14, 17 and 18 all share the tag error_find_route,
                    // so looking a dialog up by tag cannot tell them apart.
                    ConfirmBottomDialogFragment.newInstance(10)
                            .show(activity.supportFragmentManager, "error_find_route")
                }
                Failure.MultipleOrdersError -> {
                    ConfirmBottomDialogFragment.newInstance(11)
                            .show(activity.supportFragmentManager, "error_find_route")
                }
                Failure.TooManyPassengersError -> {
                    ConfirmBottomDialogFragment.newInstance(12)
                            .show(activity.supportFragmentManager, "error_find_route")
                }
                Failure.OriginStopError -> {
                    ConfirmBottomDialogFragment.newInstance(13)
                            .show(activity.supportFragmentManager, "error_find_route")
                }
                Failure.DestinationStopError -> {
                    ConfirmBottomDialogFragment.newInstance(14)
                            .show(activity.supportFragmentManager, "error_find_route")
                }
                Failure.NetworkConnection -> {
                    (activity as MainActivity).showInternetErrorPanel {}
                }
                Failure.NotEnoughTrips -> {
                    ConfirmBottomDialogFragment.newInstance(18)
                            .show(activity.supportFragmentManager, "error_find_route")
                }
                Failure.ExceededTariffTripsLimit -> {
                    ConfirmBottomDialogFragment.newInstance(17)
                            .show(activity.supportFragmentManager, "error_find_route")
                }
                Failure.SystemDebtLimitError -> {
                    ConfirmBottomDialogFragment.newInstance(24)
                            .show(activity.supportFragmentManager, "error_debt_limit_error")
                }
                Failure.DataIsNotValid -> {
                    ConfirmBottomDialogFragment.newInstance(28)
                            .show(activity.supportFragmentManager, "error_data_is_not_valid")
                }
                Failure.OrderNotFoundError -> {
                    ConfirmBottomDialogFragment.newInstance(31)
                            .show(activity.supportFragmentManager, "error_order_not_found")
                }
                Failure.SlotsNotFound -> {
                    // Variant 35 in intercity mode, 34 in every other mode, including a null mode.
                    if (appMode == APP_MODE.MODE_INTERCITY) {
                        ConfirmBottomDialogFragment.newInstance(35)
                            .show(activity.supportFragmentManager, "error_intercity_slots_not_found")
                    } else
                        ConfirmBottomDialogFragment.newInstance(34)
                            .show(activity.supportFragmentManager, "error_prebooking_slots_not_found")
                }
                Failure.PaymentError -> {
                    // Variant 42 only in corporate taxi mode; both branches use the tag
                    // error_payment.
                    if (appMode == APP_MODE.MODE_CORPORATE_TAXI) {
                        ConfirmBottomDialogFragment.newInstance(42)
                            .show(activity.supportFragmentManager, "error_payment")
                    }else
                        ConfirmBottomDialogFragment.newInstance(26)
                            .show(activity.supportFragmentManager, "error_payment")
                }
                Failure.TariffNotFound -> {
                    ConfirmBottomDialogFragment.newInstance(35)
                        .show(activity.supportFragmentManager, "error_tariff_not_found")
                }
                Failure.MultiplePrebookOrdersError -> {
                    ConfirmBottomDialogFragment.newInstance(39)
                        .show(activity.supportFragmentManager, "error_multiple_prebooking_orders")
                }
                Failure.CardRequiredError -> {
                    ConfirmBottomDialogFragment.newInstance(40)
                        .show(activity.supportFragmentManager, "error_alert_card_required")
                }
                Failure.InvalidOrderRequestParams -> {
                    ConfirmBottomDialogFragment.newInstance(41)
                        .show(activity.supportFragmentManager, "error_invalid_order_request_params`")
                }
                Failure.SlotsExpired -> {
                    ConfirmBottomDialogFragment.newInstance(43)
                        .show(activity.supportFragmentManager, "error_slots_expired")
                }
                Failure.RoutesListIsEmpty -> {
                    ConfirmBottomDialogFragment.newInstance(5)
                        .show(activity.supportFragmentManager, "error_routes_list_empty")
                }
                Failure.UserHasDebt -> {
                    ConfirmBottomDialogFragment.newInstance(25)
                        .show(activity.supportFragmentManager, "error_user_has_debt")
                }
                Failure.VehicleIsOverfilledError ->{
                    ConfirmBottomDialogFragment.newInstance(36)
                        .show(activity.supportFragmentManager, "error_vehicle_is_overfilled")
                }
                Failure.TimeExpiryEnd -> {
                    // Uses its own tag, error_find_route_retry, separate from the other find-route
                    // errors.
                    ConfirmBottomDialogFragment.newInstance(8)
                        .show(activity.supportFragmentManager, "error_find_route_retry")
                }
                else -> {
                    // Any Failure not listed above gets the same variant and tag as
                    // DataIsNotValid.
                    ConfirmBottomDialogFragment.newInstance(28)
                        .show(activity.supportFragmentManager, "error_data_is_not_valid")

                }
            }
        }
    }
}
