// Stand-in for the koleton skeleton library (not served): lays a plain skeleton (grey blocks over each visible leaf view, optional shimmer) on a view's overlay.
package koleton

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import koleton.skeleton.ViewSkeleton
import java.util.WeakHashMap

/**
 * Each load first takes off any skeleton already on the target. It then adds a grey-block drawable
 * to the view's overlay, plus a shimmer drawable when the builder was given one, and keeps both
 * sized to the view through a layout listener. The layers go into a weak map keyed by view, so
 * hide can stop the shimmer, drop the listener and remove the layers.
 */
class SkeletonLoader private constructor(private val shimmer: Shimmer?, private val color: Int) {

    fun load(skeleton: ViewSkeleton) {
        val target = skeleton.target
        hide(target)
        val layers = mutableListOf<Drawable>(BlocksDrawable(target, color, skeleton.cornerRadius))
        if (shimmer != null) layers += ShimmerDrawable().apply { setShimmer(shimmer) }
        val fit = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> layers.forEach { it.setBounds(0, 0, v.width, v.height) } }
        layers.forEach { target.overlay.add(it); it.setBounds(0, 0, target.width, target.height) }
        target.addOnLayoutChangeListener(fit)
        layers.filterIsInstance<ShimmerDrawable>().forEach { it.startShimmer() }
        shown[target] = Shown(layers, fit)
        target.invalidate()
    }

    class Builder(private val context: Context) {
        private var shimmer: Shimmer? = null
        fun shimmer(shimmer: Shimmer) = apply { this.shimmer = shimmer }
        fun build() = SkeletonLoader(shimmer, 0xFFE6E6E6.toInt())
    }

    private class Shown(val layers: List<Drawable>, val fit: View.OnLayoutChangeListener)

    /** Grey rounded blocks where the target's visible leaf views are, worked out at each draw. */
    private class BlocksDrawable(val target: View, color: Int, val radius: Float) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        private val rect = Rect()
        override fun draw(canvas: Canvas) = drawLeaves(canvas, target)
        private fun drawLeaves(canvas: Canvas, view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is ViewGroup && view.childCount > 0) {
                for (i in 0 until view.childCount) drawLeaves(canvas, view.getChildAt(i))
                return
            }
            if (view === target) return
            view.getDrawingRect(rect)
            (target as? ViewGroup)?.offsetDescendantRectToMyCoords(view, rect)
            canvas.drawRoundRect(RectF(rect), radius, radius, paint)
        }
        override fun setAlpha(alpha: Int) { paint.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }

    companion object {
        private val shown = WeakHashMap<View, Shown>()

        /** Takes the skeleton laid by [load] off the view, if any. */
        internal fun hide(view: View) {
            val s = shown.remove(view) ?: return
            view.removeOnLayoutChangeListener(s.fit)
            s.layers.forEach { (it as? ShimmerDrawable)?.stopShimmer(); view.overlay.remove(it) }
            view.invalidate()
        }
    }
}
