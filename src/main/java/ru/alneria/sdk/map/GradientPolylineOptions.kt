package ru.alneria.sdk.map

/**
 * Параметры ломаной с градиентом.
 *
 * Информация про цвета градиента лежит в полях [colors] и [colorIndices].
 * @param borderWidth определяет ширину внешней границы.
 * @param secondBorderWidth определяет ширину второй внешней границы.
 * @param gradientLength определяет длину градиента.
 * @param borderColor определяет цвет внешней границы.
 * @param secondBorderColor определяет цвет второй внешней границы.
 * @param colors определяет значения цветов градиента.
 * @param colorIndices определяет значения градиента.
 */
data class GradientPolylineOptions(
        val borderWidth: LogicalPixel = LogicalPixel(0f),
        val secondBorderWidth: LogicalPixel = LogicalPixel(0f),
        val gradientLength: LogicalPixel = LogicalPixel(1f),
        val borderColor: Color = Color(),
        val secondBorderColor: Color = Color(),
        val colors: List<Color>,
        val colorIndices: ByteArray
) {
    /**
     * Generated equals and hashCode compare colorIndices by array reference, so two options
     * holding equal bytes in different arrays are unequal.
     */
    @Suppress("EmptyFunctionBlock", "MemberVisibilityCanBePrivate")
    companion object {
    }
}
