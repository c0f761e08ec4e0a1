/*
 * Phone response values; all four fields are non-null and required at construction.
 */
package com.quatedor.mt.client.domen.model

data class PhoneNumberResponse(
    val code:String,
    val phone:String,
    val isNewUser:Boolean,
    val verificationType:String
)
