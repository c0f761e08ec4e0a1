/*
 * Address categories; fromString upper-cases its input, so "work" gives WORK, and it returns null
 * for any unknown name.
 */
package com.quatedor.mt.client.util

enum class AddressType {
    HOME,
    WORK,
    OTHER;

    companion object {
        fun fromString(addressType: String): AddressType? {
            return try {
                AddressType.valueOf(addressType.uppercase())
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
