package ru.alneria.sdk.update

/**
 * Package information.
 */
data class PackageInfo(
    /**
     * Dataset name.
     */
    val name: String,

    /**
     * Local package status.
     */
    val installed: Boolean = false,

    /**
     * Package incomplete status.
     */
    val incomplete: Boolean = false,

    /**
     * Is preinstalled package.
     */
    val preinstalled: Boolean = false,

    /**
     * Package update ability status.
     */
    val compatible: Boolean = true,

    /**
     * Update availability status.
     */
    val hasUpdate: Boolean = false,

    /**
     * Update process status.
     */
    val updateStatus: PackageUpdateStatus,
) {
    /**
     * Empty companion object, so extension functions can be declared on PackageInfo.Companion and
     * called through the class name.
     */
    companion object
}
