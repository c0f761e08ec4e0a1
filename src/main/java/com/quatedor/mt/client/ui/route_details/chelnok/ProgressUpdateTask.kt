/*
 * Pushes a value to the fragment's progress button helper, treating a null value as 0.
 */
package com.quatedor.mt.client.ui.route_details.chelnok

class ProgressUpdateTask(
    private val fragment: RouteDetailsFragment,
    private val value: Int?
) {
    fun run() {
        fragment.progressButtonUtils.updateProgress(value ?: 0)
    }
}
