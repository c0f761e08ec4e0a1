/*
 * Shows the current speed, the speed limit at the current route position, and an indicator for an
 * upcoming speed or no-stopping camera, all driven by model channels. attachToModel adds every
 * subscription to closeables. Some handlers only store state (the route's speed limits, the
 * exceeding flag, the camera progress), which later handlers read. The camera indicator is
 * recomputed on both camera-progress and exceeding-limit events, because it depends on both.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import ru.alneria.sdk.R
import ru.alneria.sdk.routing.FloatRouteLongAttribute
import ru.alneria.sdk.routing.RouteCamera
import ru.alneria.sdk.routing.RouteCameraDirection

internal class SpeedInfoControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NavigationControl(context, attrs, defStyle) {
    /**
     * Must run before the view properties below, which are initialised in declaration order and
     * look up views that only exist after inflation.
     */
    init {
        inflate(context, R.layout.dgis_navigator_speed_info_control, this)
    }

    private val currentSpeedTextView = findViewById<TextView>(R.id.dgisNavigatorCurrentSpeedTextView)
    private val maxAllowedSpeedTextView = findViewById<TextView>(R.id.dgisNavigatorMaxAllowedSpeedTextView)
    private val speedExceededTextViewAnimation = AnimationUtils.loadAnimation(context, R.anim.dgis_pulsate)

    private val cameraControlGroup = findViewById<Group>(R.id.dgisNavigatorCameraControlGroup)
    private val cameraControlProgress = findViewById<ProgressBar>(R.id.dgisNavigatorCameraControlProgress)
    private val cameraControlImage = findViewById<ImageView>(R.id.dgisNavigatorCameraControlImage)

    /**
     * Stays null until a route arrives; until then the limit view is hidden on each position
     * update.
     */
    private var maxSpeedLimits: FloatRouteLongAttribute? = null
    private var isExceedingSpeedLimit = false
    private var cameraProgress: CameraProgressInfo? = null

    override fun attachToModel(model: Model) {
        // The notifier itself goes into closeables, so it is released together with its progress
        // subscription.
        val cameraNotifier = CameraNotifier(model)
        closeables += cameraNotifier
        closeables += cameraNotifier.cameraProgressChannel.connect {
            cameraProgress = it
            checkAndShowCameraControl()
        }

        // Ground speed is converted to km/h and truncated by toInt; a missing speed clears the
        // text.
        closeables += model.locationChannel.connect { location ->
            currentSpeedTextView.text =
                if (location?.groundSpeed != null) { "${metersPerSecondToKilometersPerHour(location.groundSpeed.value).toInt()}" } else { "" }
        }

        closeables += model.routeChannel.connect { navigationRoute ->
            maxSpeedLimits = navigationRoute.route.maxSpeedLimits
        }

        // A null position leaves the limit view unchanged. Otherwise, the limit entry for the
        // position is shown in km/h, and the view is set to GONE when there is no entry or no
        // route yet.
        closeables += model.routePositionChannel.connect { routePosition ->
            if (routePosition == null) {
                return@connect
            }
            maxSpeedLimits?.entry(routePosition)
                ?.let {
                    maxAllowedSpeedTextView.visibility = VISIBLE
                    maxAllowedSpeedTextView.text = metersPerSecondToKilometersPerHour(it.value).toInt().toString()
                }
                ?: run { maxAllowedSpeedTextView.visibility = GONE }
        }

        // Swaps the background and text colour and runs the pulse animation only while the limit
        // is exceeded. It then refreshes the camera control, whose activated state depends on this
        // flag.
        closeables += model.exceedingMaxSpeedLimitChannel.connect { isExceed ->
            isExceedingSpeedLimit = isExceed

            maxAllowedSpeedTextView.apply {
                setBackgroundResource(
                    if (isExceed) R.drawable.dgis_speed_limit_background_active
                    else R.drawable.dgis_speed_limit_background
                )
                setTextColor(
                    context.getThemeColor(
                        if (isExceed) R.attr.dgis_speedExceededTextColor
                        else R.attr.dgis_currentSpeedTextColor
                    )
                )
                if (isExceed) {
                    startAnimation(speedExceededTextViewAnimation)
                } else {
                    clearAnimation()
                }
            }
            checkAndShowCameraControl()
        }
    }

    /**
     * Hides the control when no progress is known or the camera is neither a speed nor a
     * no-stopping camera. Otherwise it sets the icon and progress and activates the bar only for a
     * speed camera while the limit is exceeded.
     */
    private fun checkAndShowCameraControl() {
        val cameraProgress = cameraProgress
        if (cameraProgress == null) {
            resetCameraControl()
            return
        }
        val camera = cameraProgress.camera
        if (camera.isSpeedCamera.not() && camera.isNoStoppingCamera.not()) {
            resetCameraControl()
            return
        }

        setCameraImage(camera)
        setProgress(cameraProgress.progress)

        cameraControlGroup.visibility = VISIBLE
        cameraControlProgress.isActivated = isExceedingSpeedLimit && camera.isSpeedCamera
    }

    /**
     * A speed camera gets an icon for its direction; any other camera that reaches here is a
     * no-stopping camera and gets the parking icon.
     */
    private fun setCameraImage(camera: RouteCamera) {
        val imageResId = if (camera.isSpeedCamera) {
            when (camera.direction) {
                RouteCameraDirection.ALONG -> R.drawable.dgis_navi_ic_camera_along
                RouteCameraDirection.AGAINST -> R.drawable.dgis_navi_ic_camera_against
                RouteCameraDirection.BOTH -> R.drawable.dgis_navi_ic_camera_both
            }
        } else {
            R.drawable.dgis_navi_ic_camera_parking
        }
        cameraControlImage.setImageResource(imageResId)
    }

    private fun setProgress(progress: Float) {
        // The fraction is scaled by 100 and truncated, e.g. 0.375 becomes 37.
        cameraControlProgress.progress = (progress * 100).toInt()
    }

    private fun resetCameraControl() {
        // INVISIBLE rather than GONE keeps the group's layout space while it is hidden.
        cameraControlGroup.visibility = INVISIBLE
        cameraControlProgress.isActivated = false
    }
}
