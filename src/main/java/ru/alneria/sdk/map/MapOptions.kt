package ru.alneria.sdk.map

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import ru.alneria.sdk.DGis
import ru.alneria.sdk.File
import ru.alneria.sdk.R
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

class MapOptions {
    /**
     * The current camera position.
     */
    var position: CameraPosition = CameraPosition(
        point = GeoPoint(0.0, 0.0),
        zoom = Zoom(0.0f)
    )

    var sources: List<Source>? = null

    /**
     * The sides of the screen whose insets the copyrights have to avoid.
     */
    var copyrightInsetsSides: Int? = null

    var styleFile: File? = null

    var lightTheme: String = "day"
    var darkTheme: String = "night"
    val mapAttributes: MutableMap<String, AttributeValue> = mutableMapOf()

    /**
     * Multiplier for the size of the icons displayed on text labels.
     */
    var fontIconSizeMultiplier: Float? = null

    var maxFps: Fps? = null

    var powerSavingMaxFps: Fps? = null

    /**
     * Chooses how the map will be rendered.
     */
    var renderMode: MapRenderMode = MapRenderMode.SURFACE
        set(value) {
            field = value
            // The 60 fps limit applies only when maxFps is null. Switching back to SURFACE keeps
            // 60, and assigning maxFps afterwards replaces it.
            if (value == MapRenderMode.TEXTURE && maxFps == null) {
                // Texture rendering is limited to 60 fps unless a limit is already set
                maxFps = Fps(60)
            }
        }

    /**
     * Set themes to use when device switches to night or day mode.
     *
     * @param light theme which will be used for map in day mode.
     * @param dark theme which will be used for map in night mode
     */
    fun setTheme(light: String, dark: String) {
        lightTheme = light
        darkTheme = dark
    }

    /**
     * Set theme to use for the map in both day and night mode.
     *
     * @param theme theme which will be used for the map
     */
    fun setTheme(theme: String) {
        setTheme(theme, theme)
    }

    companion object {
        /**
         * Convert a set of xml attributes into an instance of [MapOptions].
         */
        @JvmStatic
        fun fromAttributes(context: Context, attrs: AttributeSet): MapOptions {
            val options = MapOptions()
            // Destructure the defaults so every camera attribute that is absent from XML falls
            // back to the default position.
            val (point, zoom, tilt, bearing) = options.position

            val values = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.DGisMapView,
                0, 0
            )

            // Each coordinate and angle is read from XML as a Float and then widened to Double
            // where the type needs it.
            options.position = CameraPosition(
                point = GeoPoint(
                    latitude = values.getFloat(
                        R.styleable.DGisMapView_dgis_cameraTargetLat,
                        point.latitude.value.toFloat()
                    ).toDouble(),
                    longitude = values.getFloat(
                        R.styleable.DGisMapView_dgis_cameraTargetLng,
                        point.longitude.value.toFloat()
                    ).toDouble()
                ),
                zoom = Zoom(
                    values.getFloat(
                        R.styleable.DGisMapView_dgis_cameraZoom,
                        zoom.value
                    )
                ),
                tilt = Tilt(
                    values.getFloat(
                        R.styleable.DGisMapView_dgis_cameraTilt,
                        tilt.value
                    )
                ),
                bearing = Bearing(
                    values.getFloat(
                        R.styleable.DGisMapView_dgis_cameraBearing,
                        bearing.value.toFloat()
                    ).toDouble()
                ),
            )

            // The hasValue checks keep these properties null when the attribute is absent, so "not
            // set" stays distinct from an explicit value such as 1.0.
            options.apply {
                if (values.hasValue(R.styleable.DGisMapView_dgis_fontIconSizeMultiplier)) {
                    fontIconSizeMultiplier = values.getFloat(
                        R.styleable.DGisMapView_dgis_fontIconSizeMultiplier,
                        1.0f
                    )
                }
                if (values.hasValue(R.styleable.DGisMapView_dgis_copyrightInsetsSides)) {
                    copyrightInsetsSides = values.getInt(
                        R.styleable.DGisMapView_dgis_copyrightInsetsSides,
                        0
                    )
                }
                values.getString(R.styleable.DGisMapView_dgis_styleAsset)?.let {
                    styleFile = File.fromAsset(DGis.context(), it)
                }
                // Order matters here: dgis_theme sets both themes first, and the later lightTheme
                // and darkTheme attributes then override one side each.
                values.getString(R.styleable.DGisMapView_dgis_theme)?.let {
                    setTheme(it)
                }
                values.getString(R.styleable.DGisMapView_dgis_lightTheme)?.let {
                    lightTheme = it
                }
                values.getString(R.styleable.DGisMapView_dgis_darkTheme)?.let {
                    darkTheme = it
                }

                // This goes through the renderMode setter, so TEXTURE also sets maxFps to 60 when
                // it is null. The property is assigned even when the attribute is absent.
                renderMode = values.getEnum(R.styleable.DGisMapView_dgis_renderMode, renderMode)
            }
            // Every read from values must happen before recycle().
            values.recycle()

            return options
        }
    }
}

/**
 * Reads an enum attribute stored as its ordinal; a negative value means the attribute is not set.
 */
private inline fun <reified T : Enum<T>> TypedArray.getEnum(index: Int, default: T): T {
    // -1 means the attribute is unset. A stored ordinal must follow the declaration order of T,
    // and one beyond its size throws.
    val ordinal = getInt(index, -1)
    return if (ordinal >= 0) enumValues<T>()[ordinal] else default
}
