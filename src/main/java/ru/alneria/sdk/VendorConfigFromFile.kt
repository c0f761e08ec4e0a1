/*
 * Carries one path string for the file-sourced configuration variant.
 */
package ru.alneria.sdk

data class VendorConfigFromFile(val path: String) {
    companion object {
    }
}
