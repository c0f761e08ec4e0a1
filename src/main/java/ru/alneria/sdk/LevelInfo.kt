package ru.alneria.sdk

/// Информация об уровне.
data class LevelInfo(val id: LevelId, val name: String) {

    /**
     * An empty companion lets extension members attach to LevelInfo.Companion.
     */
    companion object {
    }
}
