/*
 * Writes SDK messages to the Android system log under one tag and, optionally, to a custom sink,
 * each with its own level threshold. init must run before any message is written, because options
 * is lateinit and reading it earlier throws. The v/i/w/e helpers fix the level and pass everything
 * to write, which prefixes the level character and a UTC timestamp.
 */
package ru.alneria.sdk

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object Logger {
    fun init(options: LogOptions) {
        this.options = if (options.customSink == null) options.copy(customLevel = LogLevel.OFF) else options
    }

    private const val TAG = "dgis"
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    private lateinit var options: LogOptions

    private fun write(level: LogLevel, message: String) {
        val shouldWriteToSystemLog = level.value >= options.systemLevel.value
        val shouldWriteToCustomLog = level.value >= options.customLevel.value

        if (!shouldWriteToSystemLog && !shouldWriteToCustomLog) {
            return
        }

        // SimpleDateFormat is not thread-safe, so the shared formatter is locked for each format
        // call.
        val date = synchronized(dateFormatter) { dateFormatter.format(Calendar.getInstance().time) }
        val formattedMessage = "${level.toChar()} $date UTC: $message"

        if (shouldWriteToSystemLog) {
            Log.println(level.toAndroid(), TAG, formattedMessage)
        }

        if (shouldWriteToCustomLog) {
            // The source file and line are not known here, so fixed placeholders are sent.
            options.customSink?.write(LogMessage(level, formattedMessage, "Unknown", 0))
        }
    }

    fun v(message: String) {
        write(LogLevel.VERBOSE, message)
    }

    fun i(message: String) {
        write(LogLevel.INFO, message)
    }

    fun w(message: String) {
        write(LogLevel.WARNING, message)
    }

    fun e(message: String) {
        write(LogLevel.ERROR, message)
    }

    fun w(message: String, e: Throwable) {
        write(LogLevel.WARNING, "$message: $e")
    }

    fun e(message: String, e: Throwable) {
        write(LogLevel.ERROR, "$message: $e")
    }
}
