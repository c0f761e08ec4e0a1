/*
 * Gson body pairing an order id with a rating, a comment and a list of extra strings under the
 * annotated snake_case keys.
 */
package com.quatedor.mt.client.data.model.request

import com.google.gson.annotations.SerializedName

data class FeedbackRequestBody(
        @SerializedName("order_id")
        val order_id: String,
        @SerializedName("rating")
        val rating: Int,
        @SerializedName("comment")
        val comment: String,
        @SerializedName("extra_info")
        val extra_info: ArrayList<String>)
