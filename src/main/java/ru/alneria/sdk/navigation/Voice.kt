package ru.alneria.sdk.navigation

import ru.alneria.sdk.update.Package

/**
 * Информация о параметрах голоса, воспроизводимого во время движения по маршруту
 */
class Voice internal constructor(nativePtr: Long) : Package(nativePtr) {
    val navigationVoice: NavigationVoice
        /**
         * Голос пополнения, воспроизводимый во время движения по маршруту
         */
        get() = _navigationVoice()

    val language: String
        /**
         * Язык пополнения, воспроизводимый во время движения по маршруту
         */
        get() = _language()

    companion object {
    }

    /**
     * Each getter calls native code on every access, and nothing is cached.
     */
    private external fun _navigationVoice(): NavigationVoice

    private external fun _language(): String
}
