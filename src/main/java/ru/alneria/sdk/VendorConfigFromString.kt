/*
 * Carries raw configuration contents inline as a single string.
 */
package ru.alneria.sdk

data class VendorConfigFromString(val contents: String) {
    companion object {
    }
}
