// Stand-in for the koleton skeleton library (not served): what to cover with a skeleton.
package koleton.skeleton

import android.content.Context
import android.view.View

class ViewSkeleton private constructor(val target: View, val cornerRadius: Float) {
    class Builder(private val context: Context) {
        private var target: View? = null
        fun target(view: View) = apply { target = view }
        fun build() = ViewSkeleton(
            checkNotNull(target) { "ViewSkeleton needs a target" },
            8 * context.resources.displayMetrics.density
        )
    }
}
