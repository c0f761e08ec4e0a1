/*
 * Thresholds for system and custom logging, both defaulting to WARNING.
 */
package ru.alneria.sdk

/** Log options. */
data class LogOptions(
    val systemLevel: LogLevel = LogLevel.WARNING,
    val customLevel: LogLevel = LogLevel.WARNING,
    val customSink: LogSink? = null
) {

  companion object {}
}
