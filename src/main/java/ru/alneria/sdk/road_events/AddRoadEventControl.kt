/*
 * Base view that is bound to an AddRoadEventCardModel only while a model is set and the view is in
 * a window. Subclasses register cleanup in closeables during attachToModel, and detachFromModel
 * closes that cleanup.
 */
package ru.alneria.sdk.road_events

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class AddRoadEventControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    protected open fun detachFromModel() {
        closeables.forEach { it.close() }
        closeables.clear()
    }

    protected abstract fun attachToModel(model: AddRoadEventCardModel)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        model?.let { attachToModel(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachFromModel()
    }

    /**
     * Setting the same model does nothing, and replacing a model detaches the old one first. A new
     * model attaches at once only if the view is already attached; otherwise onAttachedToWindow
     * attaches it.
     */
    var model: AddRoadEventCardModel? = null
        set(value) {
            if (field == value) return
            field?.run { detachFromModel() }
            field = value
            value?.run {
                if (isAttachedToWindow) {
                    attachToModel(this)
                }
            }
        }

    protected val closeables = mutableListOf<AutoCloseable>()
}
