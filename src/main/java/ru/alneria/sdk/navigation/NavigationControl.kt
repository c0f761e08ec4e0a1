package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout

/**
 * Base class for the widgets used in navigation mode.
 *
 * A control has to be placed inside [NavigationView], which provides it with the current
 * [NavigationManager] and its [Model].
 * Subclasses implement `attachToModel` and may override `detachFromModel`,
 * `attachToManager` and `detachFromManager`.
 * Objects added to `closeables` are closed when the model is detached.
 */
abstract class NavigationControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    protected var manager: NavigationManager? = null
        private set

    protected var model: Model? = null
        private set

    /**
     * Called when the control gets a model.
     */
    protected abstract fun attachToModel(model: Model)

    /**
     * Called before the current model is released.
     */
    protected open fun detachFromModel(model: Model) { }

    /**
     * Called when the control gets a navigation manager.
     */
    protected open fun attachToManager(manager: NavigationManager) { }

    protected open fun detachFromManager() { }

    protected val closeables: MutableList<AutoCloseable> = mutableListOf()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In a layout preview there is no NavigationView or native manager, so wiring is skipped.
        if (isInEditMode) return
        // Only ancestors are searched. A control placed outside a NavigationView throws as soon as
        // it is attached.
        val navigationView = findNavigationView(this)
            ?: throw RuntimeException("NavigationControl should be placed inside NavigationView")
        setManager(navigationView.navigationManager)
    }

    override fun onDetachedFromWindow() {
        // Dropping the manager also detaches and closes the model before the view leaves the
        // window.
        setManager(null)
        super.onDetachedFromWindow()
    }

    private fun setModel(model: Model?) {
        // The same model (by equals) is ignored, so the attach and detach hooks run once per
        // model.
        if (this.model == model) {
            return
        }
        // Order matters: detachFromModel still sees open closeables, then they are closed, then
        // the model itself.
        this.model?.let {
            detachFromModel(it)
            closeables.forEach { closeable -> closeable.close() }
            closeables.clear()
        }
        // The control owns the model it got from uiModel, and closes it here.
        this.model?.close()
        this.model = model
        model?.let {
            attachToModel(it)
        }
    }

    internal fun setManager(manager: NavigationManager?) {
        if (this.manager == manager) {
            return
        }
        this.manager?.let {
            // The model is released before detachFromManager, so subclasses never see a model
            // without its manager.
            setModel(null)
            detachFromManager()
        }
        this.manager = manager
        manager?.let {
            attachToManager(it)
            // attachToManager runs before attachToModel, and uiModel is read fresh on every
            // manager change.
            setModel(manager.uiModel)
        }
    }

}

internal fun findNavigationView(view: View): NavigationView? {
    var parent: ViewParent? = view.parent
    while (parent != null) {
        if (parent is NavigationView) {
            return parent
        }
        parent = parent.parent
    }
    return null
}

/**
 * The result has three values: null for DISABLED, true only for FREE_ROAM. The when is exhaustive,
 * so a new State value must be handled here.
 */
internal fun State.isFreeRoamState(): Boolean? =
    when (this) {
        State.DISABLED -> null
        State.FREE_ROAM -> true
        State.ROUTE_SEARCH, State.NAVIGATION, State.FINISHED -> false
    }
