// Stand-in for the koleton skeleton library (not served): hands out the app's skeleton loader.
package koleton

import android.content.Context

object Koleton {
    private var loader: SkeletonLoader? = null

    /** The application's loader when it is a [SkeletonLoaderFactory], else a plain one; made once. */
    @JvmStatic
    @Synchronized
    fun skeletonLoader(context: Context): SkeletonLoader = loader ?: run {
        val app = context.applicationContext
        (if (app is SkeletonLoaderFactory) app.newSkeletonLoader() else SkeletonLoader.Builder(context).build())
            .also { loader = it }
    }
}
