package ru.alneria.sdk.navigation

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import java.text.SimpleDateFormat
import java.util.Locale
import ru.alneria.sdk.Duration
import ru.alneria.sdk.R

/**
 * Hours come out as "H:MM" with the hours unit, e.g. 125 minutes gives "2:05". Under an hour,
 * whole minutes are shown, and 1 minute or less, including zero, shows "<1".
 */
fun Duration.toFormattedMeasure(context: Context): FormattedMeasure {
    if (this.inHours > 0) {
        val hours: String = inHours.toString()
        var minutes: String = (inMinutes - inHours * 60).toString()
        // Pad to two digits so 2 h 5 min reads "2:05", not "2:5".
        if (minutes.toInt() < 10) minutes = "0$minutes"
        return FormattedMeasure(
            "$hours:$minutes",
            context.getString(R.string.dgis_h__hours)
        )
    }
    return if (this.inMinutes > 1) {
        FormattedMeasure(
            this.inMinutes.toString(),
            context.getString(R.string.dgis_min__minutes)
        )
    } else FormattedMeasure("<1", context.getString(R.string.dgis_min__minutes))
}

private fun Duration.toArrivalTimeString(): String {
    val arrivalTime: Long = System.currentTimeMillis() + this.inMilliseconds
    // Locale.US keeps ASCII digits on any device locale. HH is a 24-hour clock in the default time
    // zone.
    val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.US)
    return simpleDateFormat.format(java.sql.Date(arrivalTime))
}
/**
 * Throws ClassCastException unless layoutParams are MarginLayoutParams. Animates from the current
 * left margin and sets both side margins to the same value over 200 ms.
 */
private fun View.animateHorizontalMargin(to: Int): ValueAnimator {
    val marginParams: ViewGroup.MarginLayoutParams =
        layoutParams as ViewGroup.MarginLayoutParams
    return ValueAnimator.ofInt(marginParams.leftMargin, to).apply {
        duration = 200
        addUpdateListener {
            marginParams.leftMargin = it.animatedValue as Int
            marginParams.rightMargin = it.animatedValue as Int
            requestLayout()
        }
        start()
    }
}
