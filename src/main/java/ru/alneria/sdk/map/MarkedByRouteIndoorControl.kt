/*
 * Marks building levels that lie on the route. On attach it creates an IndoorRouteLevelsGetter for
 * the map, and each time the getter's channel fires it copies the getter's level ids into
 * markedLevels. Detach closes everything attach created.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet

/**
 * Индорный контрол - помечает уровни зданий, которые находятся на маршруте.
 */
@Suppress("unused")
public class MarkedByRouteIndoorControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : IndoorControl(context, attrs, defStyle) {
    private val closeables = mutableListOf<AutoCloseable>()

    override fun attachToMap(map: Map) {
        super.attachToMap(map)
        val getter = IndoorRouteLevelsGetter(map)
        closeables.add(
            getter.levelIdsChannel.connect { markedLevels = getter.levelIds }
        )
        closeables.add(getter)
    }

    override fun detachFromMap(map: Map) {
        super.detachFromMap(map)
        for (cl in closeables) {
            cl.close()
        }
        // The list is cleared so that a later attach starts empty and nothing is closed twice.
        closeables.clear()
    }
}
