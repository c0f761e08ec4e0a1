/*
 * Helpers that turn road event data into localized card text and load the card's photo. A lane set
 * becomes one comma-separated phrase. A timestamp becomes "just now", a relative span or a date,
 * depending on its age. getPreviewUrl and loadBitmap fetch and decode the first photo's preview
 * for the card model.
 */
@file:JvmName("RoadEventCardModelKt")

package ru.alneria.sdk.road_events

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.format.DateUtils

import java.util.EnumSet
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.alneria.sdk.DGis
import ru.alneria.sdk.R
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.await
import ru.alneria.sdk.http.HttpGlobal

internal fun EnumSet<Lane>.toUiString(context: Context): String? {
    // Null for an empty set lets the card hide the lanes row.
    if (isEmpty()) {
        return null
    }

    // Lanes come in EnumSet iteration order, which is declaration order. For example, {RIGHT,
    // LEFT} gives the left string, then the right one.
    return map { lane ->
        context.getString(
            when (lane) {
                Lane.LEFT -> R.string.dgis_route_event_left_lane
                Lane.CENTER -> R.string.dgis_route_event_middle_lane
                Lane.RIGHT -> R.string.dgis_route_event_right_lane
            }
        )
    }.mapIndexed { index, value -> if (index == 0) value.capitalize(Locale.ROOT) else value }
        .joinToString()
}

internal fun TimePoint.toUiString(context: Context): String {
    fun formatNow(): String = context.getString(R.string.dgis_just_now)

    fun formatWithinOneDay(currentTime: Long, timestamp: Long): String {
        val relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(
            timestamp,
            currentTime,
            DateUtils.MINUTE_IN_MILLIS
        )
        return relativeTimeSpanString.toString()
    }

    fun formatOlderThanOneDay(timestamp: Long): String {
        val dateTimeString = DateUtils.formatDateTime(
            context,
            timestamp,
            DateUtils.FORMAT_SHOW_DATE
        )

        // Trailing dots are trimmed from the formatted date
        return dateTimeString.trimEnd('.')
    }

    val currentTime = System.currentTimeMillis()
    val timestamp = this.timeFromEpoch.inMilliseconds
    val timeSince = currentTime - timestamp

    // Worked example: 3 minutes old gives "just now", 2 hours old gives a minute-resolution
    // relative span, and 2 days old gives the date only. A future timestamp has a negative
    // timeSince and also yields "just now".
    return if (timeSince <= 4 * DateUtils.MINUTE_IN_MILLIS) {
        formatNow()
    } else if (timeSince <= DateUtils.DAY_IN_MILLIS) {
        formatWithinOneDay(currentTime, timestamp)
    } else {
        formatOlderThanOneDay(timestamp)
    }
}

internal fun AuthorInfo.toUiString(): String = name

internal suspend fun RoadEvent.getPreviewUrl(size: ScreenSize): String? {
    // Without a positive width and height, no preview size can be requested.
    if (size.width <= 0 || size.height <= 0) {
        return null
    }
    // Only the first photo's preview is used, and the result is null when the event has no photos.
    return photos().await().firstOrNull()?.previewUrl(size)
}

internal suspend fun loadBitmap(url: String): Bitmap {
    val bytes = try {
        HttpGlobal.`$downloadData`(DGis.context(), url).await()
    } catch (e: Throwable) {
        // The cause is wrapped with the URL so the caller's log shows which image failed.
        throw RuntimeException("Failed to load bitmap '$url'", e)
    }
    // Decoding runs on the Default dispatcher to keep CPU work off the main thread. Undecodable
    // bytes make decodeByteArray return null, which is turned into an exception.
    return withContext(Dispatchers.Default) {
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            ?: throw RuntimeException("Failed to decode bitmap '$url'")
    }
}
