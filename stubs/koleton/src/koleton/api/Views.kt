// Stand-in for the koleton skeleton library (not served): view-side calls.
package koleton.api

import android.view.View
import koleton.SkeletonLoader

object Views {
    @JvmStatic
    fun hideSkeleton(view: View) = SkeletonLoader.hide(view)
}
