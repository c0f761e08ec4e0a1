package ru.alneria.sdk

import androidx.annotation.Keep

/**
 * This holds only the path, and the file is not read here. Because the constructor is internal,
 * instances come only from inside this module.
 */
@Keep
data class KeyFromFile internal constructor(
    /**
     * @brief Определить строку ключа из пути файла. Файл с публичным ключом может находиться в любом месте на устройстве.
     * Содержимое файла для ключа данных представляет собой строку ключа, переданную значением для этого параметра.
     * Рекомендуется хранить ключ, переданный команде поддержки, в виде файла в памяти устройства.
     * Внимание! При размещении файла с ключом в AssetManager безопасность хранения ключа не обеспечивается.
     *
     * e.g: /data/data/ru.alneria.sdk.example/files/public.key
     *      --------------------
     *      значение-ключа-данных
     */
    val path: String,
) {
    companion object {}
}
