/*
 * Provides one row of the floor list: it shows a level name and switches between active and normal
 * styling, along with an optional mark indicator that IndoorControl sets from the model.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.alneria.sdk.R

class IndoorControlLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): FrameLayout(context, attrs, defStyle) {
    private val textView: TextView
    private val mark: View

    init {
        inflate(context, R.layout.dgis_indoor_control_level, this)
        textView = findViewById<TextView>(R.id.dgisIndoorControlLevelTextView)
        mark = findViewById(R.id.dgisIndoorControlLevelMark)
    }

    var levelName: CharSequence
        get() = textView.text
        set(value) {
            textView.text = value
        }

    /**
     * The active row gets the accented text color on the overlay background, and an inactive row
     * returns to the plain text color on a transparent background, so the same view can be toggled
     * repeatedly.
     */
    fun setIsActive(isActive: Boolean) {
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context,
                if (isActive) R.color.dgis_map_control_text_accented else R.color.dgis_map_control_text
            )
        )
        textView.setBackgroundColor(
            ContextCompat.getColor(
                textView.context,
                if (isActive) R.color.dgis_map_control_overlay else android.R.color.transparent
            )
        )
    }

    fun setIsMarked(isMarked: Boolean) {
        // GONE rather than INVISIBLE, so an unmarked row gives the mark no layout space.
        mark.visibility = if (isMarked) View.VISIBLE else View.GONE
    }
}
