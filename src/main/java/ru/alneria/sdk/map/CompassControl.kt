/*
 * Shows a compass button that turns against the map's bearing and fades out when the bearing is
 * exactly zero. Clicks are passed to a CompassControlModel. attachToMap collects the model and the
 * bearing subscription in closeables, and detachFromMap closes them.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import ru.alneria.sdk.R
import ru.alneria.sdk.ui.FadeAnimator

/**
 * Элемент управления 'Компас'.
 * Отображает текущее направление камеры.
 * Если направление камеры совпадает с направлением на север, компас пропадает.
 */
open class CompassControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    layoutId: Int = R.layout.dgis_compass_control
) : MapControl(context, attrs, defStyle) {

    /**
     * Ссылка на view.
     */
    private val control: View

    /**
     * FadeAnimator для анимации появления и скрытия компаса.
     */
    private val fadeAnimator: FadeAnimator

    /**
     * Список closeables.
     */
    private val closeables = mutableListOf<AutoCloseable>()

    init {
        inflate(context, layoutId, this)
        // This assumes the layout's first child is an ImageButton; any other view makes the cast
        // throw.
        control = getChildAt(0) as ImageButton
        if (!isInEditMode) {
            // The button stays hidden until the first bearing arrives, but stays visible in the
            // layout editor's preview.
            control.visibility = View.INVISIBLE
        }
        fadeAnimator = FadeAnimator(control)
    }

    override fun attachToMap(map: Map) {
        val compassControlModel = CompassControlModel(map)
        control.setOnClickListener {
            compassControlModel.onClicked()
        }
        closeables.add(compassControlModel)
        closeables.add(compassControlModel.bearingChannel.connect {
            // The rotation is negated so the icon turns against the camera. A bearing of 90 gives
            // a rotation of -90.
            control.rotation = (-it.value).toFloat()
            // Only exactly 0.0 hides it; a bearing of 0.1 keeps it shown.
            fadeAnimator.visible = it.value != 0.0
        })
    }

    override fun detachFromMap(map: Map) {
        control.setOnClickListener(null)
        closeables.forEach { it.close() }
        // Clearing the list stops a later detach from closing the same objects twice.
        closeables.clear()
    }

}
