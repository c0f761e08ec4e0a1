package ru.alneria.sdk.map

/**
 * Represents the appearance for mapobjects.SimpleCluster.
 */
data class SimpleClusterOptions(
    /**
     * Cluster icon
     *
     * @see Image
     *
     */
    val icon: Image?,

    /**
     * Rotation direction of the icon
     */
    val iconMapDirection: MapDirection? = null,
    /**
     * Cluster icon anchor point in the coordinate system where the origin is in the
     * top left corner of the icon and the horizontal and vertical axes
     * are directed to the right and down respectively. Values can be negative
     * and can exceed 1.
     */
    val anchor: Anchor = Anchor(0.5f, 0.5f),
    /**
     * Text displayed on the cluster icon
     */
    val text: String? = null,
    /**
     * Text style
     *
     * @see TextStyle
     */
    val textStyle: TextStyle? = null,
    /**
     * Opacity (0...1) of the icon
     */
    val iconOpacity: Opacity = Opacity(1.0f),
    /**
     * Сonstant icon width in screen coordinates. When the map is scaled, the icon will always have the same width. If the value
     * of iconWidth is 0 then the map scales.
     */
    val iconWidth: LogicalPixel = LogicalPixel(0.0f),
    /**
     * User data associated with cluster
     */
    val userData: Any? = null,
    /**
     * Z-order in the list of map objects. Objects with greater tags are drawn later.
     */
    val zIndex: ZIndex = ZIndex(0),
    /**
     * Animated appearance or elimination of markers
     */
    val animatedAppearance: Boolean = true,
) {
    /**
     * Kept as an empty companion object so that extension functions can be declared on
     * SimpleClusterOptions.Companion. By default the icon is centred on its point (anchor 0.5,
     * 0.5), fully opaque, and scales with the map because iconWidth is 0.
     */
    companion object {
    }
}
