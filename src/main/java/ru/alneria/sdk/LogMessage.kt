/*
 * One log record, in the form Logger passes to a custom sink.
 */
package ru.alneria.sdk

/** Log message. */
data class LogMessage(val level: LogLevel, val text: String, val file: String, val line: Int) {

  companion object {}
}
