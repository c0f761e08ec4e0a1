/*
 * Compass control that reuses the map CompassControl with the navigator compass layout resource.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet

import ru.alneria.sdk.R

public class CompassControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ru.alneria.sdk.map.CompassControl(
    context,
    attrs,
    defStyle,
    R.layout.dgis_navigator_compass_control
)
