// Stand-in for the koleton skeleton library (not served): the application-level loader factory.
package koleton

interface SkeletonLoaderFactory {
    fun newSkeletonLoader(): SkeletonLoader
}
