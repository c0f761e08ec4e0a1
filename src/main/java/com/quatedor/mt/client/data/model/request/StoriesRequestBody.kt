package com.quatedor.mt.client.data.model.request

/**
 * The app version the stories are asked for.
 */
data class StoriesRequestBody(
    val version: String
)
