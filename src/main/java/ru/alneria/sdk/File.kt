package ru.alneria.sdk

import kotlin.jvm.JvmStatic

/**
 * Работа с файлом.
 * Сейчас поддерживается только открытие из ассета,
 * поэтому нельзя пользоваться иначе кроме как указав, что этот файл ассет.
 * @constructor Инициализация с помощью {@param nativePtr} адреса нативной структуры.
 * @hide
 */
class File internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
  /**
   * Создает экземпляр. Файл будет открыт из ассета.
   * @param path путь из ассета
   */
  constructor(path: String) : this(_constructor(path))
  companion object {
    // These factories are implemented in native code and return a File wrapping a new native
    // object.
    @JvmStatic
    external fun fromAsset(context: Context, path: String): File
    @JvmStatic
    external fun fromString(contents: String): File
    @JvmStatic
    private external fun _constructor(path: String) : Long
  }
}
