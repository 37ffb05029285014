package com.datadog.android.api.instrumentation.network

import java.io.EOFException

/**
 * Any [HttpRequestInfo] or [HttpResponseInfo] implementing this interface will then be able to
 * peek their [HttpBodySnapshot] in a type-safe way without having to cast into its corresponding
 * instrumented http client interceptor internal classes.
 */
interface PeekableBodyInfo {
    /**
     * Retrieves a [HttpBodySnapshot] if possible with the given [maxBytes].
     *
     * @param maxBytes The desired size, used to truncate the body if needed.
     *
     * @return if possible, the [HttpBodySnapshot] for this body, or null otherwise.
     */
    @Throws(EOFException::class)
    fun peekBody(maxBytes: Long): HttpBodySnapshot?
}

/**
 * 512 * 1024 = 524,288 bytes, the default size and also the upper cap for every peek.
 */
private const val DEFAULT_BODY_LIMIT_BYTES: Long = 512 * 1024L

/**
 * Retrieves a [HttpBodySnapshot] if possible with the given [maxBytes].
 * If the actual [HttpRequestInfo] doesn't implement [PeekableBodyInfo],
 * will always returns null.
 *
 * @param maxBytes The desired size, used to truncate the body if needed. It has to be
 * greater than zero for a [HttpBodySnapshot] to be returned (the default behavior will return
 * [DEFAULT_BODY_LIMIT_BYTES]).
 *
 * @return if possible, the [HttpBodySnapshot] for this body, or null otherwise
 * ([HttpRequestInfo] doesn't implement [PeekableBodyInfo]).
 */
@Throws(EOFException::class)
fun HttpRequestInfo.peekBody(maxBytes: Long = DEFAULT_BODY_LIMIT_BYTES): HttpBodySnapshot? {
    // Zero or negative sizes return null without calling the implementation.
    if (maxBytes <= 0) {
        return null
    }
    // Larger requests are clamped, so asking for 1,000,000 bytes peeks at most 524,288. Types not
    // implementing PeekableBodyInfo give null.
    return (this as? PeekableBodyInfo)?.peekBody(maxBytes.coerceAtMost(DEFAULT_BODY_LIMIT_BYTES))
}

/**
 * Retrieves a [HttpBodySnapshot] if possible with the given [maxBytes].
 * If the actual [HttpResponseInfo] doesn't implement [PeekableBodyInfo],
 * will always returns null.
 *
 * @param maxBytes The desired size, used to truncate the body if needed. It has to be
 * greater than zero for a [HttpBodySnapshot] to be returned (the default behavior will return
 * [DEFAULT_BODY_LIMIT_BYTES]).
 *
 * @return if possible, the [HttpBodySnapshot] for this body, or null otherwise
 * ([HttpResponseInfo] doesn't implement [PeekableBodyInfo]).
 */
@Throws(EOFException::class)
fun HttpResponseInfo.peekBody(maxBytes: Long = DEFAULT_BODY_LIMIT_BYTES): HttpBodySnapshot? {
    // Same rules as the request variant: non-positive sizes give null.
    if (maxBytes <= 0) {
        return null
    }
    return (this as? PeekableBodyInfo)?.peekBody(maxBytes.coerceAtMost(DEFAULT_BODY_LIMIT_BYTES))
}
