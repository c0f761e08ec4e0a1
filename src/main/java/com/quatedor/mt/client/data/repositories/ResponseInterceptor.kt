/*
 * Passes each HTTP response through unchanged while keeping a text copy of its body. intercept
 * stores that copy, and getResponseBody returns the copy from the most recently intercepted
 * response, or null before any response has passed.
 */
package com.quatedor.mt.client.data.repositories

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource

class ResponseInterceptor @Inject constructor() : Interceptor {
    private var lastResponseBody: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response: Response = chain.proceed(request)
        val responseBody: ResponseBody = response.body!!

        val source: BufferedSource = responseBody.source()
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        val buffer = source.buffer
        var charset: Charset = StandardCharsets.UTF_8
        val contentType = responseBody.contentType()
        if (contentType != null) {
            // If the content type names no charset, UTF-8 is used.
            charset = contentType.charset(charset) ?: StandardCharsets.UTF_8
        }

        // Reading from a clone leaves the buffered bytes in place, so the caller can still consume
        // the returned response body.
        this.lastResponseBody = buffer.clone().readString(charset)

        return response
    }

    fun getResponseBody() = lastResponseBody
}
