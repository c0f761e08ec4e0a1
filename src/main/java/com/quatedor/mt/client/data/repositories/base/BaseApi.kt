/*
 * Retrofit endpoint that posts a parsing-error report as the request body and decodes a
 * SimpleBooleanResponse. The leading slash resolves the path from the host root.
 */
package com.quatedor.mt.client.data.repositories.base

import com.quatedor.mt.client.data.model.request.ParsingErrorString
import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface BaseApi {

    @POST("/parsing-error")
    suspend fun postParsingError(
        @Body body: ParsingErrorString
    ): SimpleBooleanResponse
}
