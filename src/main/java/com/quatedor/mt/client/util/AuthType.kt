/*
 * String constants naming the two auth types, SMS and phone.
 */
package com.quatedor.mt.client.util

object AuthType {
    const val AUTH_TYPE_SMS = "SMS"
    const val AUTH_TYPE_PHONE = "PHONE"
}
