/*
 * Shows a bottom sheet that confirms an action or reports an error, chosen by an integer type from
 * the constants in this file. newInstance packs the type, an optional title and text, and a
 * closable flag into the arguments; onCreate reads them back, and onCreateView inflates the
 * layout, applies the closable flag to the dialog, then fills the title, text and button. An
 * explicit title or text wins over the type's string resource, while the button label always comes
 * from the type. The button either cancels the dialog or calls a listener registered through
 * setListener.
 */
package com.quatedor.mt.client.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quatedor.mt.client.R
import com.quatedor.mt.client.ui.main.MainActivity

/**
 * Confirm types; the when branches below match on these as raw integer literals, so a value here
 * and its literal in setTitle, setText and the button mapping must change together.
 */
const val CONFIRM_LOG_OUT = 1
const val CONFIRM_DELETE_ACCOUNT = 2
const val CONFIRM_DELETE_PAYMENT_METHOD = 3
const val CONFIRM_ZONE_UNAVAILABLE = 4

/**
 * Argument keys shared by newInstance and onCreate; IS_CLOSED_KEY holds the closable flag.
 */
private const val CONFIRM_TYPE_KEY = "CONFIRM_TYPE"
private const val IS_CLOSED_KEY = "IS_CLOSED_KEY"
private const val SCREEN_TITLE_KEY = "SCREEN_TITLE"
private const val SCREEN_TEXT_KEY = "SCREEN_TEXT"

/**
 * Alert types continue the same numbering; each value from 1 to 47 is used once, so a new type
 * needs the next free number plus branches in the three mapping methods.
 */
const val ALERT_ROUTES_LIST_EMPTY = 5
const val ALERT_ORDER_CANCELED = 6
const val ALERT_ZONE = 7
/**
 * Despite its prefix, this type sits inside the alert numbering; setTitle and setText map it to
 * selection_time_has_expired and retry_select_car, and its button falls to the yes label.
 */
const val CONFIRM_FIND_ROUTE_RETRY = 8
const val ALERT_IS_PAYMENT_METHOD = 9
const val ALERT_ERROR_FIND_ROUTE_SAME_PICKUP_AND_DESTINATION = 10
const val ALERT_ERROR_FIND_ROUTE_MULTIPLE_ORDERS = 11
const val ALERT_ERROR_FIND_ROUTE_TOO_MANY_PASSENGERS_ERROR = 12
const val ALERT_ERROR_FIND_ROUTE_ORIGIN_STOP_ERROR = 13
const val ALERT_ERROR_FIND_ROUTE_DESTINATION_STOP_ERROR = 14
const val ALERT_ZONE_POINTS_IS_NOT_ONE_ZONE = 15
const val ALERT_ZONE_POINTS_IS_NEAR = 16
const val ALERT_ERROR_FIND_ROUTE_EXCEEDED_TARIFF_TRIPS_LIMIT = 17
const val ALERT_ERROR_FIND_ROUTE_NOT_ENOUGH_TRIPS = 18
const val ALERT_FINISH_POINT_NOT_IN_ZONE = 19
const val ALERT_START_POINT_NOT_IN_ZONE = 20
const val ALERT_ZONE_NOT_VALID_IS_TECHNICAL_WORKS_CAUSE = 21
const val ALERT_ZONE_NOT_VALID_TIME_CAUSE = 22
const val ALERT_UPDATE_APP = 23
const val ALERT_SYSTEM_DEBT_LIMIT_ERROR = 24
const val ALERT_USER_HAS_DEBT = 25
const val ALERT_PAYMENT_ERROR = 26
const val ALERT_TRIPS_NOT_FOUND = 27
const val ALERT_DATA_IS_NOT_VALID = 28
const val ALERT_ZONE_POINT_IS_ONE_ZONE = 29
const val CONFIRM_CANCEL_PREBOOKING = 30
const val ALERT_ORDER_NOT_FOUND = 31
const val ALERT_ORDER_CANCELLED_SYSTEM = 32
const val ALERT_NEED_GRANT_PERMISSION = 33
const val ALERT_PREBOOKING_SLOTS_NOT_FOUND = 34
const val ALERT_INTERCITY_SLOTS_NOT_FOUND = 35
const val ALERT_START_POINT_IN_FINISH_ZONE = 36
const val ALERT_FINISH_POINT_IN_START_ZONE = 37
const val ALERT_DEFAULT_ERROR = 38
const val ALERT_MULTIPLE_PREBOOKING_ORDERS = 39
const val ALERT_CARD_REQUIRED = 40
const val ALERT_INVALID_ORDER_REQUEST_PARAMS = 41
const val ALERT_CORPORATE_PAYMENT_ERROR = 42
const val ALERT_SLOT_EXPIRED = 43
const val ALERT_ERROR_ADDRESS_LIMIT_EXCEEDED = 44
const val ALERT_ERROR_ADDRESS_OPERATION = 45
const val ALERT_TARIFF_NOT_FOUND = 46
const val ALERT_VEHICLE_IS_OVERFILLED_ERROR = 47

class ConfirmBottomDialogFragment : BottomSheetDialogFragment() {

    /**
     * Looked up in the set methods that onCreateView calls, so these are only usable after that
     * call.
     */
    private lateinit var title: TextView
    private lateinit var text: TextView
    private lateinit var button: Button

    /**
     * Explicit title and text from the arguments; null means the type decides.
     */
    private var screenTitleText: String? = null
    private var screenTextText: String? = null
    /**
     * Stays null when no arguments were set, and a bundle without the key yields 0; neither
     * matches a branch, so the layout strings and the yes label are shown.
     */
    private var confirmType: Int? = null
    /**
     * Defaults to true, so a fragment built without newInstance stays dismissible.
     */
    private var isClosable = true
    /**
     * Kept only in this field and not in the arguments, so an instance the system recreates starts
     * with none, and the button falls back to cancel().
     */
    private var clickButtonListener: ClickButtonListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            confirmType = getInt(CONFIRM_TYPE_KEY)
            // A null default keeps an absent key as null, so the type-based strings apply.
            screenTextText = getString(SCREEN_TEXT_KEY, null)
            screenTitleText = getString(SCREEN_TITLE_KEY, null)
            isClosable = getBoolean(IS_CLOSED_KEY, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the bottom sheet dialog hosts the returned view.
        val view = inflater.inflate(R.layout.fragment_confirm_bottom_dialog, container, false)
        // dialog is null when the fragment is not shown as a dialog, and then the flag is skipped;
        // otherwise false blocks both outside touches and the back key.
        dialog?.run {
            setCanceledOnTouchOutside(isClosable)
            setCancelable(isClosable)
        }

        // Each setter finds its own view in the inflated layout, so none depends on another having
        // run.
        setTitle(view)
        setText(view)
        setListenerAndTextForConfirmButton(view)

        return view
    }

    /**
     * Can be called before or after the view exists, because the click handler reads the field at
     * click time.
     */
    fun setListener(listener: ClickButtonListener){
        clickButtonListener = listener
    }

    /**
     * Example: newInstance(ALERT_ZONE) with no title reaches branch 7 and shows
     * error_zone_unavailable_title; with a title, the when is skipped entirely.
     */
    private fun setTitle(view: View) {
        title = view.findViewById(R.id.confirm_title)

        if (screenTitleText != null) {
            title.text = screenTitleText
        } else {
            // Types without a branch keep the title from the layout
            when (confirmType) {
                // Each literal appears in only one branch, so branch order does not matter; types
                // 32 and 47 have no branch here.
                1 -> title.text =
                    requireContext().resources.getString(R.string.log_out)
                2 -> title.text =
                    requireContext().resources.getString(R.string.delete_account)
                3 -> title.text =
                    requireContext().resources.getString(R.string.delete_payment_method)
                30 -> title.text =
                    requireActivity().resources.getString(R.string.cancel_prebooking)
                4 -> title.text =
                    requireContext().resources.getString(R.string.error_zone_unavailable_title)
                8 -> title.text =
                    requireContext().resources.getString(R.string.selection_time_has_expired)
                // getText keeps any styling spans in the string resource, while getString returns
                // plain text; both forms appear across these branches.
                5 -> title.text =
                    requireContext().resources.getText(R.string.routes_list_empty_title)
                6 -> title.text =
                    requireContext().resources.getText(R.string.order_status_canceled_title)
                7 -> title.text =
                    requireContext().resources.getText(R.string.error_zone_unavailable_title)
                15 -> title.text =
                    requireContext().resources.getText(R.string.error_zone_points_is_not_one_zone_title)
                9 -> title.text =
                    requireContext().resources.getText(R.string.title_add_payment_method_error)
                10 -> title.text =
                    requireContext().resources.getString(R.string.same_pickup_and_destination_error_title)
                11 -> title.text =
                    requireContext().resources.getString(R.string.multiple_orders_error_title)
                12 -> title.text =
                    requireContext().resources.getString(R.string.too_many_passengers_error_title)
                13 -> title.text =
                    requireContext().resources.getString(R.string.origin_stop_error_title)
                14 -> title.text =
                    requireContext().resources.getString(R.string.destination_stop_error_title)
                16 -> title.text =
                    requireContext().resources.getString(R.string.same_pickup_and_destination_error_title)
                // Types 17, 18, 24, 25 and 28 all reuse multiple_orders_error_title; setText tells
                // them apart, for example 17 gives exceeded_tariff_trips_limit_error_text and 18
                // not_enough_trips_error_text.
                17 -> title.text =
                    requireContext().resources.getString(R.string.multiple_orders_error_title)
                18 -> title.text =
                    requireContext().resources.getString(R.string.multiple_orders_error_title)
                19 -> title.text =
                    requireContext().resources.getString(R.string.point_not_in_zone)
                20 -> title.text =
                    requireContext().resources.getString(R.string.point_not_in_zone)
                29 -> title.text =
                    requireContext().resources.getString(R.string.point_in_one_zone)
                // Type 21 takes its title from the host activity instead of resources, so the host
                // must be MainActivity or the cast throws ClassCastException.
                21 -> title.text =
                    (requireActivity() as MainActivity).technicalZoneTitle
                22 -> title.text =
                    requireContext().resources.getString(R.string.time_work)
                23 -> title.text =
                    requireContext().resources.getString(R.string.update_app_title)
                24 -> title.text =
                    requireContext().resources.getString(R.string.multiple_orders_error_title)
                25 -> title.text =
                    requireContext().resources.getString(R.string.multiple_orders_error_title)
                26, 42 -> title.text =
                    requireContext().resources.getString(R.string.title_payment_error)
                27 -> title.text =
                    requireContext().resources.getString(R.string.routes_list_empty_title)
                28 -> title.text =
                    requireContext().resources.getString(R.string.multiple_orders_error_title)
                31 -> title.text =
                    requireContext().resources.getString(R.string.order_not_found)
                33 -> title.text =
                    requireContext().resources.getString(R.string.need_grant_permission_title)
                34 -> title.text =
                    requireContext().resources.getString(R.string.title_prebooking_slots_not_found)
                35 -> title.text =
                    requireContext().resources.getString(R.string.title_intercity_slots_not_found)
                // Types 36, 37 and 46 share the tariff-not-found title, while setText gives each
                // its own body.
                37, 36, 46 -> title.text =
                    requireContext().resources.getString(R.string.title_tariff_not_found)
                38 -> title.text =
                    requireContext().resources.getString(R.string.alert_default_error_title)
                // Types 39, 40, 41 and 43 share one title; in setText, 40 and 41 reuse
                // multiple_orders_error_text, while 39 and 43 have their own.
                39, 40, 41, 43 -> title.text =
                    requireContext().resources.getString(R.string.title_multiple_prebooking_orders)
                44, 45 -> title.text =
                    requireContext().resources.getString(R.string.cannot_edit_address)
            }
        }
    }

    /**
     * Mirrors setTitle for the body text. Types 6, 31 and 32 have no branch here, so
     * ALERT_ORDER_CANCELED, for example, shows a resource title over the layout's body.
     */
    private fun setText(view: View) {
        text = view.findViewById(R.id.confirm_text)

        if (screenTextText != null) {
            text.text = screenTextText
        } else {
            // Types without a branch keep the text from the layout
            when (confirmType) {
                1 -> text.text =
                    requireContext().resources.getString(R.string.confirm_log_out_text)
                2 -> text.text =
                    requireContext().resources.getString(R.string.confirm_delete_account_text)
                3 -> text.text =
                    requireContext().resources.getString(R.string.confirm_delete_payment_method_text)
                4 -> text.text =
                    requireContext().resources.getString(R.string.error_zone_unavailable_text)
                8 -> text.text =
                    requireContext().resources.getString(R.string.retry_select_car)
                5 -> text.text =
                    requireContext().resources.getText(R.string.routes_list_empty_text)
                7 -> text.text =
                    requireContext().resources.getText(R.string.error_zone_unavailable_text)
                15 -> text.text =
                    requireContext().resources.getText(R.string.error_zone_points_is_not_one_zone_text)
                9 -> text.text =
                    requireContext().resources.getString(R.string.error_card_limit)
                10 -> text.text =
                    requireContext().resources.getString(R.string.same_pickup_and_destination_error_text)
                30 -> text.text =
                    requireContext().resources.getString(R.string.confirm_cancel_prebooking)
                11, 40, 41 -> text.text =
                    requireContext().resources.getString(R.string.multiple_orders_error_text)
                12 -> text.text =
                    requireContext().resources.getString(R.string.too_many_passengers_error_text)
                13 -> text.text =
                    requireContext().resources.getString(R.string.origin_stop_error_text)
                14 -> text.text =
                    requireContext().resources.getString(R.string.destination_stop_error_text)
                16 -> text.text =
                    requireContext().resources.getString(R.string.same_pickup_and_destination_error_text)
                17 -> text.text =
                    requireContext().resources.getString(R.string.exceeded_tariff_trips_limit_error_text)
                18 -> text.text =
                    requireContext().resources.getText(R.string.not_enough_trips_error_text)
                19 -> text.text =
                    requireContext().resources.getString(R.string.finish_point_not_in_zone)
                20 -> text.text =
                    requireContext().resources.getString(R.string.start_point_not_in_zone)
                29 -> text.text =
                    requireContext().resources.getString(R.string.point_is_one_zones)
                // Like the title for type 21, the body comes from MainActivity fields and is read
                // once, when the view is created.
                21 -> text.text =
                    (requireActivity() as MainActivity).technicalZoneSubtitle
                22 -> text.text =
                    requireContext().resources.getString(R.string.zone_time_work)
                23 -> text.text =
                    requireContext().resources.getString(R.string.update_app_text)
                24 -> text.text =
                    requireContext().resources.getString(R.string.multiple_orders_error_text)
                25 -> text.text =
                    requireContext().resources.getString(R.string.debt_limit_error)
                26 -> text.text =
                    requireContext().resources.getString(R.string.text_payment_error)
                27 -> text.text =
                    requireContext().resources.getString(R.string.routes_list_empty_text)
                28 -> text.text =
                    requireContext().resources.getString(R.string.multiple_orders_error_text)
                33 -> text.text =
                    requireContext().resources.getString(R.string.need_grant_permission)
                34 -> text.text =
                    requireContext().resources.getString(R.string.text_prebooking_slots_not_found)
                35 -> text.text =
                    requireContext().resources.getString(R.string.text_intercity_slots_not_found)
                36 -> text.text =
                    requireContext().resources.getString(R.string.text_start_point_in_finish_zone)
                37 -> text.text =
                    requireContext().resources.getString(R.string.text_finish_point_in_start_zone)
                38 -> text.text =
                    requireContext().resources.getString(R.string.alert_default_error_text)
                39 -> text.text =
                    requireContext().resources.getString(R.string.text_multiple_prebooking_orders)
                42 -> text.text =
                    requireContext().resources.getString(R.string.text_corporate_payment_error)
                // Context.getString and getText resolve the same resources as the resources-based
                // calls above.
                43 -> text.text =
                    requireContext().getString(R.string.text_slots_expired)
                46 -> text.text =
                    requireContext().getString(R.string.text_tariff_not_found)
                47 -> text.text =
                    requireContext().getString(R.string.text_vehicle_is_overfilled)
                44, 45 -> text.text =
                    requireContext().getText(R.string.something_wrong_try_later)
            }
        }
    }

    /**
     * Sets the click handler and the label; the label depends only on the type, never on an
     * explicit title or text.
     */
    private fun setListenerAndTextForConfirmButton(view: View) {
        button = view.findViewById(R.id.ok_btn)
        // With a listener set, this code does not close the sheet; the listener must dismiss it if
        // needed. Without one, cancel() closes it even when isClosable is false, because that flag
        // only stops outside touches and back.
        button.setOnClickListener {
            // Checked on every click, so a listener set after the view exists still takes effect.
            if (clickButtonListener == null) {
                dialog?.cancel()
            } else {
                clickButtonListener!!.click()
            }
        }

        // Types 1, 2, 3, 8, 15, 30, 31, 32 and 38, plus 0 and null, reach the else branch and show
        // yes_text; ALERT_UPDATE_APP (23), by contrast, shows the update label.
        when (confirmType) {
            4 -> button.text =
                requireContext().resources.getString(R.string.edit_route)
            5 -> button.text =
                requireContext().resources.getText(R.string.ok_text)
            6 -> button.text =
                requireContext().resources.getText(R.string.ok_text)
            9 -> button.text =
                requireContext().resources.getText(R.string.ok_text)
            7 -> button.text =
                requireContext().resources.getText(R.string.error_zone_unavailable_text_button)
            10 -> button.text =
                requireContext().resources.getString(R.string.edit_route)
            11 -> button.text =
                requireContext().resources.getString(R.string.ok_text)
            12 -> button.text =
                requireContext().resources.getString(R.string.too_many_passengers_error_button_text)
            13 -> button.text =
                requireContext().resources.getString(R.string.edit_route)
            14 -> button.text =
                requireContext().resources.getString(R.string.edit_route)
            16 -> button.text =
                requireContext().resources.getString(R.string.edit_route)
            17 -> button.text =
                requireContext().resources.getText(R.string.ok_text)
            18 -> button.text =
                requireContext().resources.getText(R.string.ok_text)
            19 -> button.text =
                requireContext().resources.getString(R.string.edit_route)
            20 -> button.text =
                requireContext().resources.getString(R.string.edit_route)
            29 -> button.text =
                requireContext().resources.getString(R.string.edit_route)
            21 -> button.text =
                requireContext().resources.getString(R.string.ok_text)
            22 -> button.text =
                requireContext().resources.getString(R.string.ok_text)
            23 -> button.text = requireContext().resources.getString(R.string.update)
            24 -> button.text =
                requireContext().resources.getString(R.string.ok_text)
            25 -> button.text =
                requireContext().resources.getString(R.string.payed)
            26 -> button.text =
                requireContext().resources.getString(R.string.ok_text)
            27 -> button.text =
                requireContext().resources.getString(R.string.ok_text)
            28 -> button.text =
                requireContext().resources.getString(R.string.ok_text)
            33 -> button.text =
                requireContext().resources.getString(R.string.in_setting)
            34 -> button.text =
                requireContext().resources.getString(R.string.button_text_prebooking_slots_not_found)
            35 -> button.text =
                requireContext().resources.getString(R.string.button_text_intercity_slots_not_found)
            36, 37 -> button.text =
                requireContext().resources.getString(R.string.edit_route)
            // These grouped types get ok_text, the same label as the single-type ok branches
            // above.
            39, 40, 41, 42, 43, 46, 47 -> button.text =
                requireContext().resources.getString(R.string.ok_text)
            // 44 and 45 are the only types labelled with understand_text.
            44, 45 -> button.text =
                requireContext().resources.getString(R.string.understand_text)
            else -> button.text = requireContext().resources.getString(R.string.yes_text)
        }
    }

    /**
     * A null title or text is stored as a null entry, which onCreate reads back as null, so the
     * type's resources apply. Example: newInstance(ALERT_UPDATE_APP, isClosable = false) gives
     * update_app_title, update_app_text, the update label, and a sheet that outside touches and
     * back cannot close.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            confirmType: Int,
            screenText: String? = null,
            screenTitle: String? = null,
            isClosable: Boolean = true
        ) = ConfirmBottomDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(CONFIRM_TYPE_KEY, confirmType)
                putString(SCREEN_TITLE_KEY, screenTitle)
                putString(SCREEN_TEXT_KEY, screenText)
                putBoolean(IS_CLOSED_KEY, isClosable)
            }
        }
    }

    /**
     * Callback for the main button; when one is set, click runs instead of cancel().
     */
    interface ClickButtonListener{
        fun click()
    }
}
