/*
 * Hosts navigation widgets over a map and links a NavigationManager to that map. The
 * navigationManager setter, attachToMap and detachFromMap all go through two helpers:
 * attachManagerToMap saves the camera's position point and behaviour, switches to follow mode,
 * subscribes to state changes and registers the map with the manager's MapManager, while
 * detachManagerFromMap undoes these steps. The link exists only while both a map and a manager are
 * present, and mapState marks it as active. Attached NavigationControls inside receive the manager
 * through setModelToControls.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import ru.alneria.sdk.R
import ru.alneria.sdk.map.CameraPositionPoint
import ru.alneria.sdk.map.CameraPositionPointChangeBehaviour
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.Zoom

/**
 * Container view for the widgets used in navigation mode.
 *
 * Connects the [NavigationManager] to the [Map] and passes it to every [NavigationControl]
 * placed inside this view.
 * While a manager is attached, the camera follows the current position; when it is detached,
 * the previous camera position point and behaviour are restored.
 */
open class NavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MapControl(contextWrapper(context, attrs), attrs, defStyle) {

    private var navigationState: State? = null
    private var map: Map? = null
    /**
     * Camera settings saved by attachManagerToMap; non-null only while map and manager are linked,
     * and used to restore the camera on detach.
     */
    private var mapState: MapNavigationState? = null
    private val connections: MutableList<AutoCloseable> = mutableListOf()
    private val cameraHandler = Handler(Looper.getMainLooper())

    var navigationManager: NavigationManager? = null
        set(value) {
            // Assigning the same manager again does nothing, so the camera is not reset.
            if (field == value) {
                return
            }
            val previousManager = field
            // The old manager is unlinked before field changes, because detachManagerFromMap needs
            // that manager to remove the map from its MapManager.
            map.let { map ->
                mapState.let { mapState ->
                    if (map != null && mapState != null && previousManager != null) {
                        detachManagerFromMap(map, mapState, previousManager)
                        this.mapState = null
                    }
                }
            }
            field = value
            map.let { map ->
                if (map != null && value != null) {
                    mapState = attachManagerToMap(map, value)
                }
            }
            // Runs even when no map is attached, so controls get the manager independently of the
            // map.
            setModelToControls(value)
        }

    override fun attachToMap(map: Map) {
        this.map = map
        navigationManager.let { navigationManager ->
            if (navigationManager != null) {
                mapState = attachManagerToMap(map, navigationManager)
            }
        }
    }

    override fun detachFromMap(map: Map) {
        this.map = null
        mapState.let { mapState ->
            navigationManager.let { navigationManager ->
                if (mapState != null && navigationManager != null) {
                    detachManagerFromMap(map, mapState, navigationManager)
                    this.mapState = null
                }
            }
        }
    }

    private fun onNavigationStateChanged(state: State) {
        if (state != State.DISABLED) {
            // set camera mode to Follow when navigation started
            if (navigationState == null || navigationState == State.DISABLED || navigationState == State.ROUTE_SEARCH) {
                map?.camera?.let { it.setBehaviour(FollowControl.FOLLOW_BEHAVIOUR) }
            }
        }
        navigationState = state
    }

    private fun setModelToControls(manager: NavigationManager?) {
        forEachNavigationControl(this) {
            it.setManager(manager)
        }
    }

    private fun attachManagerToMap(map: Map, navigationManager: NavigationManager): MapNavigationState {
        val camera = map.camera
        val mapState = MapNavigationState(camera.positionPoint, camera.behaviour.newBehaviour)

        // set camera to Center-Bottom
        camera.setPositionPoint(
            CameraPositionPoint(0.5f, 0.8333333f),
            CameraPositionPointChangeBehaviour.KEEP_POSITION
        )

        // set navigation zoom
        val position = camera.position
        camera.position = position.copy(zoom = Zoom(14.7f))

        // set camera mode to Follow
        camera.setBehaviour(FollowControl.FOLLOW_BEHAVIOUR)

        // listen for navigation state change
        connections.add(
            navigationManager.uiModel.stateChannel.connect(this::onNavigationStateChanged)
        )
        // Registers the map only after the subscription; the MapManager handle is closed right
        // after addMap by use.
        navigationManager.mapManager.use { it.addMap(map) }
        return mapState
    }

    private fun detachManagerFromMap(map: Map, mapState: MapNavigationState, navigationManager: NavigationManager) {
        connections.forEach { it.close() }
        connections.clear()
        cameraHandler.removeCallbacksAndMessages(null)
        // Resetting the state means the next attach treats its first active state as a start and
        // sets follow mode again.
        navigationState = null
        // With an invalid map the camera is left as is and removeMap is not called; connections
        // were already closed above.
        if (!map.isValid) {
            return
        }
        val camera = map.camera
        camera.setPositionPoint(
            mapState.prevPositionPoint,
            CameraPositionPointChangeBehaviour.KEEP_POSITION
        )
        camera.setBehaviour(mapState.prevCameraBehaviour)
        navigationManager.mapManager.use { it.removeMap(map) }
    }

}

// Visits attached descendants recursively and calls the action for every NavigationControl.
private fun forEachNavigationControl(root: ViewGroup, action: (NavigationControl) -> Unit) {
    for (index in 0 until root.childCount) {
        val view = root.getChildAt(index)
        if (view.isAttachedToWindow) {
            if (view is NavigationControl) {
                action(view)
            }
            if (view is ViewGroup) {
                forEachNavigationControl(view, action)
            }
        }
    }
}

/**
 * Runs inside the superclass constructor arguments, so it is a top-level function that only reads
 * theme attributes from attrs.
 */
private fun contextWrapper(context: Context, attrs: AttributeSet?): Context {
    val attributes = context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.DGisThemeNavigation,
        0, 0)
    val navigatorThemeName = attributes.getString(
        R.styleable.DGisThemeNavigation_dgis_navigatorThemeNameInternal
    )
    attributes.recycle()
    // A missing or empty theme name selects DGisTheme_Navigation by wrapping the context; any
    // other value leaves the context unchanged.
    if (navigatorThemeName.isNullOrEmpty()) {
        val theme = R.style.DGisTheme_Navigation
        return ContextThemeWrapper(context, theme)
    }
    return context
}
