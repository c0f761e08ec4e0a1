package ru.alneria.sdk

/** Управление текущими локалями */
class LocaleManager internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /** Переопределение языков. Языков может быть несколько. */
    external fun overrideLocales(
        locales: List<String>,
    )
    /**
     * An empty companion lets extension members attach to LocaleManager.Companion.
     */
    companion object
}
