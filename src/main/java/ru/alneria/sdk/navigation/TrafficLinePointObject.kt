/*
 * Marker data for the traffic line: position, kind and optional caption.
 */
package ru.alneria.sdk.navigation

data class TrafficLinePointObject(
    val position: Float,
    val type: Type,
    val text: String? = null,
) {
    enum class Type {
        ACCIDENT,
        ROAD_WORKS,
        INTERMEDIATE_POINT,
    }
}
