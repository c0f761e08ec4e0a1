/*
 * Carries one path string for the asset-sourced configuration variant.
 */
package ru.alneria.sdk

data class VendorConfigFromAsset(val path: String) {
    companion object {
    }
}
