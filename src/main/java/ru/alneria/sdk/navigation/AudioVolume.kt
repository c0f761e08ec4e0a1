package ru.alneria.sdk.navigation

/**
 * Громкость звуковых уведомлений навигатора.
 */
public enum class AudioVolume(public val value: Int) {
    /**
     * Громкость уведомлений не изменяется.
     */
    NORMAL(0),

    /**
     * Громкость уведомлений ослаблена.
     */
    QUIET(1),

    /**
     * Громкость уведомлений минимальна.
     */
    MINIMAL(2)

}
