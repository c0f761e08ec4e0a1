/*
 * Reports a response-parsing failure to the backend. The request and response bodies default to
 * null, and the result is either a Failure or the server's reply.
 */
package com.quatedor.mt.client.data.repositories.base

import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either

interface BaseNetworkDataSource {

    suspend fun postParsingError(
        exception: Exception,
        exceptionMessage: String?,
        endPoint: String,
        requestBody: String? = null,
        responseBody: String? = null
    ): Either<Failure, SimpleBooleanResponse>
}
