/*
 * Wraps an HTTP response with an optional body stream and a cleanup action, so callers read
 * through stream() and must call close() to release the connection. The success factory opens the
 * body stream, while the error factory carries no stream and only disconnects the connection, if
 * one is given.
 */
package com.salesforce.marketingcloud.sfmcsdk.components.http

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection

class StreamingResponse(
    val requestName: String,
    val response: Response,
    private val inputStream: InputStream?,
    private val closeAction: (() -> Unit)?
) : Closeable {
    companion object {
        fun error(requestName: String, response: Response, connection: HttpURLConnection?): StreamingResponse {
            return StreamingResponse(
                requestName,
                response,
                null
            ) { connection?.disconnect() }
        }

        fun success(requestName: String, response: Response, connection: HttpURLConnection): StreamingResponse {
            // If inputStream throws IOException, the error stream is used so the body of a failed
            // status can still be read; if that also throws, stream() returns null.
            val input = try {
                connection.inputStream
            } catch (e: IOException) {
                // 4XX  Response throws IOException
                try {
                    connection.errorStream
                } catch (e: Exception) {
                    null
                }
            }
            return StreamingResponse(
                requestName,
                response,
                input
            ) { connection.disconnect() }
        }
    }

    /**
     * Closes the stream first, then runs the disconnect action; every exception is swallowed, so
     * the action still runs when closing the stream fails.
     */
    override fun close() {
        try {
            inputStream?.close()
        } catch (e: Exception) {
        }
        try {
            closeAction?.invoke()
        } catch (e: Exception) {
        }
    }

    fun stream(): InputStream? = inputStream
}
