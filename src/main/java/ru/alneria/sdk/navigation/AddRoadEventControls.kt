/*
 * Lets the user add a road event at the camera center, shown as a bottom-sheet card over the map.
 * attachToMap only stores the map. show() moves the camera position point to the screen center and
 * inflates the layout. It then gives one AddRoadEventCardModel to the button, the marker and the
 * card, and collects the manager, the model and the result subscription in closeables. hide() is
 * the single teardown path, reached from the back key, from the sheet becoming hidden, from a
 * successful result and from detachFromMap. It removes the views, closes the resources and
 * restores the previous position point.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlin.math.max

import ru.alneria.sdk.DGis
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.map.CameraPositionPoint
import ru.alneria.sdk.map.CameraPositionPointChangeBehaviour
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.road_events.AddEventResult
import ru.alneria.sdk.road_events.AddRoadEventCardModel
import ru.alneria.sdk.road_events.AddRoadEventControl
import ru.alneria.sdk.road_events.RoadEventManager

/**
 * Контрол для добавления событий на дороге по центру камеры
 */
public class AddRoadEventControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MapControl(context, attrs, defStyle) {

    private var card: View? = null
    private var map: Map? = null
    private var prevPositionPoint: CameraPositionPoint? = null
    private val closeables = mutableListOf<AutoCloseable>()

    private val _cardHeightChannel: MutableStatefulChannel<Int> = MutableStatefulChannel(0)

    /**
     * Высота карточки
     */
    public val cardHeightChannel: StatefulChannel<Int> = _cardHeightChannel

    /**
     * Показать карточку
     */
    public fun show() {
        map?.let {
            // The old position point is saved so that hide() can restore it after the point is
            // moved to the center, (0.5, 0.5).
            it.camera.use { camera ->
                prevPositionPoint = camera.positionPoint
                camera.setPositionPoint(CameraPositionPoint(0.5f, 0.5f), CameraPositionPointChangeBehaviour.KEEP_CAMERA)
            }

            FrameLayout.inflate(context, R.layout.dgis_navigator_add_road_event_controls, this)

            val manager = RoadEventManager(DGis.context())
            // hide() closes everything in closeables in the order it was added: the manager, the
            // model, then the result subscription.
            closeables.add(manager)

            val model = AddRoadEventCardModel(manager, it)
            closeables.add(model)

            closeables.add(model.resultChannel.connect(::onResult))

            findViewById<AddRoadEventControl>(R.id.dgisNavigatorAddRoadEventButton).model = model
            findViewById<AddRoadEventControl>(R.id.dgisNavigatorAddRoadEventMarker).model = model

            val card = findViewById<AddRoadEventControl>(R.id.dgisNavigatorAddRoadEventCard)
            card.model = model
            card.initBottomSheet()
            // The card takes focus so that it receives the back key.
            card.hideOnBackPressed()

            this.card = card
        }
    }

    /**
     * Скрыть карточку
     */
    public fun hide() {
        // Clearing card before updateCardHeight makes the published height drop to 0.
        this.card = null
        removeAllViews()
        updateCardHeight()
        closeables.forEach { it.close() }
        closeables.clear()

        map?.let {
            // The camera is touched only while the map is still valid.
            if (it.isValid) {
                it.camera.use { camera ->
                    prevPositionPoint?.let { prevPoint ->
                        camera.setPositionPoint(prevPoint, CameraPositionPointChangeBehaviour.KEEP_CAMERA)
                    }
                }
            }
        }
    }

    private fun onResult(result: AddEventResult) {
        // A toast is shown for either outcome, but only a result with isEvent set closes the card.
        val messageRes = if (result.isEvent) R.string.dgis_navi_alert_has_been_added else R.string.dgis_navi_failed_to_add_alert
        Toast.makeText(context, context.getString(messageRes), Toast.LENGTH_SHORT).show()

        if (result.isEvent) {
            hide()
        }
    }

    override fun attachToMap(map: Map) {
        this.map = map
    }

    override fun detachFromMap(map: Map) {
        // hide() runs while map is still set so that it can restore the camera position point.
        hide()

        this.map = null
    }

    private fun View.initBottomSheet() {
        val bottomSheetBehavior = BottomSheetBehavior.from(this)

        // The sheet starts hidden and is expanded in a posted runnable on a later message-loop
        // turn. updateCardHeight then measures the expanded card.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        this@AddRoadEventControls.post {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

            updateCardHeight()
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The sheet reaching the hidden state, for example by a swipe, tears the whole
                // control down.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    this@AddRoadEventControls.hide()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The height is republished on every slide step, so subscribers follow the card as
                // it moves.
                this@AddRoadEventControls.updateCardHeight()
            }

        })

        // Child 0 is the root of the inflated layout, so any change to its layout also republishes
        // the height.
        this@AddRoadEventControls.getChildAt(0).viewTreeObserver.addOnGlobalLayoutListener {
            this@AddRoadEventControls.updateCardHeight()
        }
    }

    private fun View.hideOnBackPressed() {
        isFocusableInTouchMode = true
        requestFocus()

        setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                this@AddRoadEventControls.hide()

                true
            } else {
                false
            }
        }
    }

    private fun updateCardHeight() {
        _cardHeightChannel.value = card?.run {
            // Height is the distance from the card's top to this view's bottom on screen. Example:
            // the view's top is at 100 and its height is 1000, so its bottom is at 1100; with the
            // card's top at 700 the height is 400. A card below the bottom gives a negative value,
            // which is clamped to 0, and no card gives 0.
            max(0, this@AddRoadEventControls.getGlobalY() + this@AddRoadEventControls.height - getGlobalY())
        } ?: 0
    }
}
