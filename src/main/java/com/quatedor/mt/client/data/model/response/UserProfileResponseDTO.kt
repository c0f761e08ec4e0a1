/*
 * Gson-mapped model of a user profile response: the top-level object wraps a nullable "data"
 * payload holding account details, payment options, saved cards and a nested feature
 * configuration. Gson fills fields by reflection, so a missing JSON key can leave even a
 * non-null-typed field null.
 */
package com.quatedor.mt.client.data.model.response

import com.google.gson.annotations.SerializedName
import com.quatedor.mt.client.data.model.response.payment_methods.CardDTO

import java.util.ArrayList

data class UserProfileResponseDTO(
    @SerializedName("data")
    val data: Data?

) {
    /**
     * The JSON "allowed_payment_methods" arrives as a list of strings, while "payment_method" is a
     * single string.
     */
    data class Data(
        @SerializedName("user_id")
        val userId: String,

        @SerializedName("access_time")
        val accessTime: String,

        @SerializedName("allowed_payment_methods")
        val paymentMethods: ArrayList<String>,

        @SerializedName("app_version")
        val appVersion:String?,

        @SerializedName("created_at")
        val createdAt: String,

        @SerializedName("dialing_disabled")
        val isDialingDisabled:Boolean?,

        @SerializedName("mail")
        val email: String?,

        @SerializedName("name")
        val name: String?,

        @SerializedName("phone")
        val phone: String?,

        @SerializedName("banned")
        val banned: Boolean?,

        @SerializedName("card")
        val cardsList:ArrayList<CardDTO>?,

        @SerializedName("payment_method")
        val paymentMethod: String,

        @SerializedName("app_config")
        val appConfig:ConfigDTO?,
    )

    /**
     * Both flags are nullable, so an absent key yields null rather than false, and callers must
     * choose their own default.
     */
    data class ConfigDTO(
    @SerializedName("is_enable_intercity")
    val isEnableIntercity:Boolean?,

    @SerializedName("is_enable_prebooking")
    val isEnablePrebooking:Boolean?,
    )
}
