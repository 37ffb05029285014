package com.talsano.surveys.infrastructure.network

/**
 * A response outside 2xx; errorBody is the response body when the server sent one.
 */
class HttpException(
    val responseCode: Int,
    val errorBody: String? = null,
) : Exception("HTTP $responseCode")

/**
 * Server errors, timeouts and throttling may pass on a later try; other client errors will not.
 */
fun HttpException.canRetry(): Boolean = responseCode >= 500 || responseCode == 408 || responseCode == 429
