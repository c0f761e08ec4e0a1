package ru.alneria.sdk

/**
 * Объект справочника с точно указанным входом.
 * @property objectId идентификатор объекта в справочнике
 * @property entranceId идентификатор входа в объект
 */
data class DgisObjectId(
    val objectId: Long = 0,
    val entranceId: Long = 0
) {
  /**
   * The empty companion lets extensions be declared on DgisObjectId.Companion.
   */
  companion object
}
