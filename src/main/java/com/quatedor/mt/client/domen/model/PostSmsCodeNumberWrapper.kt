/*
 * Bundles an SMS code with its phone number and device identifier.
 */
package com.quatedor.mt.client.domen.model

data class PostSmsCodeNumberWrapper(
    val code: String,
    val phone: String,
    val deviceId: String)
