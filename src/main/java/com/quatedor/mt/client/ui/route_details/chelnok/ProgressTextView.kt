/*
 * Text view that draws its text twice to show progress: white left of the boundary and the primary
 * colour right of it, with the boundary taken from the fragment's find-route progress bar.
 */
package com.quatedor.mt.client.ui.route_details.chelnok

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect

import androidx.appcompat.widget.AppCompatTextView

import com.quatedor.mt.client.R

class ProgressTextView(
    private val fragment: RouteDetailsFragment,
    context: Context
) : AppCompatTextView(context) {

    override fun draw(canvas: Canvas) {
        val color = fragment.requireContext().resources.getColor(R.color.new_primary, null)
        // Save and restore keep each pass's clip from affecting the other pass.
        canvas.save()
        this.setTextColor(Color.WHITE)
        this.setBackgroundColor(Color.TRANSPARENT)
        // For example, width 200 with progress 30 of max 100 clips the first pass to x 0 to 60,
        // and the second pass then covers 60 to 200.
        canvas.clipRect(Rect(0, 0, (width.toDouble() * fragment.binding.findRouteProgressBar.progress / fragment.binding.findRouteProgressBar.max).toInt(), height))
        super.draw(canvas)
        canvas.restore()
        canvas.save()
        this.setTextColor(color)
        this.setBackgroundColor(Color.TRANSPARENT)
        canvas.clipRect(
            Rect((width.toDouble() * fragment.binding.findRouteProgressBar.progress / fragment.binding.findRouteProgressBar.max).toInt(), 0, width, height))
        super.draw(canvas)
        canvas.restore()
    }
}
