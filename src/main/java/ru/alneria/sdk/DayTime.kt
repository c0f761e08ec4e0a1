package ru.alneria.sdk

/**
 * Время без указания даты, часового пояса или смещения часового пояса.
 * @property hours часы
 * @property minutes минуты
 */
data class DayTime(val hours: Byte, val minutes: Byte) {
  /**
   * The empty companion lets extensions be declared on DayTime.Companion.
   */
  companion object
}
