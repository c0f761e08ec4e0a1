/*
 * Shows the end-of-route panel for a map, with a finish button, a parking toggle and a pin, where
 * the panel acts as a bottom sheet. attachToMap colours the parking toggle from the map's parking
 * state and subscribes to attribute changes, and detachFromMap closes those subscriptions. On
 * attach to a window the control hooks the panel's BottomSheetBehavior. Each slide of the sheet
 * updates the expanded flag, publishes the visible card height through heightChannel and fades the
 * pin and the parking toggle in or out.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.max
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.ui.FadeAnimator

internal class FinishRouteControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MapControl(context, attrs, defStyle) {

    private var map: Map? = null
    /**
     * Subscriptions opened in attachToMap; detachFromMap closes and clears them so a later attach
     * starts with an empty list.
     */
    private val closeables = mutableListOf<AutoCloseable>()

    var onFinishClicked: (() -> Unit)? = null
        set(value) {
            field = value
            // Setting null hides the button with GONE, so it takes no layout space when there is
            // no handler.
            finishButton.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    /**
     * Starts at 0 and changes only through updateCardHeight, which runs on each slide of the
     * sheet.
     */
    private val _heightChannel = MutableStatefulChannel(0)
    val heightChannel: StatefulChannel<Int> = _heightChannel

    var isParkingButtonVisible: Boolean = true
        set(value) {
            // Skips the fade update when the value does not change.
            if (field == value) return
            field = value
            updateParkingButtonVisibility()
        }
    private val finishRouteLayout: View
    private val parkingButtonTextView: TextView
    private val parkingButtonIcon: ImageView
    private val panel: View

    private val pinFadeAnimator: FadeAnimator
    private val pin: ImageView
    private val parkingButtonLayoutFadeAnimator: FadeAnimator
    private val parkingButtonLayout: View
    private val finishButton: View

    init {
        // The layout must be inflated into this view before any findViewById below, or the lookups
        // find nothing.
        inflate(context, R.layout.dgis_navigator_finish_route_control, this)

        finishRouteLayout = findViewById(R.id.dgisNavigatorFinishRouteControl)
        parkingButtonTextView = findViewById(R.id.dgisNavigatorFinishRouteShowParkingTextView)
        parkingButtonIcon = findViewById(R.id.dgisNavigatorFinishRouteShowParkingIcon)
        panel = findViewById(R.id.dgisNavigatorFinishRouteLayout)
        pin = findViewById<ImageView>(R.id.dgisNavigatorFinishRoutePin)
            .apply { pinFadeAnimator = FadeAnimator(view = this) }
        parkingButtonLayout = findViewById<View>(R.id.dgisNavigatorFinishRouteShowParkingLayout)
            .apply { parkingButtonLayoutFadeAnimator = FadeAnimator(view = this) }
        finishButton = findViewById<TextView>(R.id.dgisNavigatorFinishRouteFinishButton)
            .apply { setOnClickListener { onFinishClicked?.invoke() } }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // BottomSheetBehavior.from needs the panel's CoordinatorLayout params, so the lookup waits
        // until the view is attached.
        initBottomSheetBehavior()
    }

    override fun attachToMap(map: Map) {
        this.map = map
        initParkingButton(map)
    }

    override fun detachFromMap(map: Map) {
        // Dropping the listener stops a tap from toggling parking on a map that is no longer
        // attached.
        parkingButtonLayout.setOnClickListener(null)
        closeables.forEach { it.close() }
        closeables.clear()
        this.map = null
    }

    private fun initParkingButton(map: Map) {
        // Reads map.isParkingOn on each call, so the same function sets the first colours and
        // handles later changes.
        fun updateParkingButtonColors() {
            parkingButtonLayout.backgroundTintList = parkingButtonLayout.context.getThemeColorStateList(
                if (map.isParkingOn)
                    R.attr.dgis_showParkingActivatedButtonBackgroundColor
                else
                    R.attr.dgis_showParkingDeactivatedButtonBackgroundColor
            )
            parkingButtonTextView.setTextColor(parkingButtonTextView.context.getThemeColor(
                if (map.isParkingOn)
                    R.attr.dgis_showParkingActivatedButtonTextColor
                else
                    R.attr.dgis_showParkingDeactivatedButtonTextColor
            ))
            ImageViewCompat.setImageTintList(parkingButtonIcon, parkingButtonIcon.context.getThemeColorStateList(
                if (map.isParkingOn) R.attr.dgis_showParkingActivatedIconColor
                else R.attr.dgis_showParkingDeactivatedIconColor
            ))
        }
        // Applied once up front so the button matches the current state before any change event
        // arrives.
        updateParkingButtonColors()

        closeables.add(
            map.attributes.changed.connect {
                // Only changes that include the "parkingOn" key trigger a recolour; all other
                // attribute changes are ignored.
                if ("parkingOn" in it) updateParkingButtonColors()
            }
        )
        parkingButtonLayout.isClickable = true
        parkingButtonLayout.setOnClickListener { map.isParkingOn = !map.isParkingOn }
    }

    /**
     * False until the first slide, so the pin and the parking toggle start hidden.
     */
    private var isExpanded = false
    private var behavior: BottomSheetBehavior<View>? = null
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    private fun initBottomSheetBehavior() {
        // from throws if the panel has no bottom sheet behavior; the method then returns and keeps
        // any earlier behavior and callback.
        val behavior = try {
            BottomSheetBehavior.from(panel)
        } catch (ex: Exception) {
            return
        }
        // On a repeat attach to a window the old callback is removed first, so callbacks do not
        // pile up.
        sheetCallback?.let { this.behavior?.removeBottomSheetCallback(it) }
        this.behavior = behavior

        updatePinVisibility()
        updateParkingButtonVisibility()

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The offset is 0 when collapsed and 1 when expanded, with negative values toward
                // hidden; for example 0.0005 still counts as collapsed.
                isExpanded = slideOffset > 0.001
                updateCardHeight()
                updatePinVisibility()
                updateParkingButtonVisibility()
            }
        }.also { sheetCallback = it })
    }

    private fun updateCardHeight() {
        // Distance from the panel's top to this control's bottom, i.e. how much of the card shows;
        // e.g. top 0, height 1000, panel at 700 gives 300, and a panel below the bottom gives 0.
        _heightChannel.value = max(0, this.getGlobalY() + this.height - panel.getGlobalY())
    }

    private fun updatePinVisibility() {
        pinFadeAnimator.visible = isExpanded
    }

    private fun updateParkingButtonVisibility() {
        // The toggle shows only when the sheet is expanded and the caller allows it.
        parkingButtonLayoutFadeAnimator.visible = isParkingButtonVisible && isExpanded
    }

    fun expand() {
        // Does nothing until initBottomSheetBehavior has found a behavior.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
