package net.quamera.customer.lib.connection.utils

import java.net.HttpURLConnection

object HttpStatusUtils {

    /**
     * The status a canned response carries: 400 for an error, 200 otherwise.
     */
    @JvmStatic
    @JvmOverloads
    fun getStatus(isError: Boolean = false): Int =
        if (isError) HttpURLConnection.HTTP_BAD_REQUEST else HttpURLConnection.HTTP_OK

    /**
     * The standard reason phrase for a status code, or "" for a code it does not know.
     */
    @JvmStatic
    fun getHttpStatusCodeDescription(code: Int): String = when (code) {
        100 -> "Continue"
        101 -> "Switching Protocols"
        200 -> "OK"
        201 -> "Created"
        202 -> "Accepted"
        204 -> "No Content"
        301 -> "Moved Permanently"
        302 -> "Found"
        304 -> "Not Modified"
        400 -> "Bad Request"
        401 -> "Unauthorized"
        403 -> "Forbidden"
        404 -> "Not Found"
        405 -> "Method Not Allowed"
        408 -> "Request Timeout"
        409 -> "Conflict"
        410 -> "Gone"
        413 -> "Payload Too Large"
        415 -> "Unsupported Media Type"
        422 -> "Unprocessable Entity"
        429 -> "Too Many Requests"
        500 -> "Internal Server Error"
        501 -> "Not Implemented"
        502 -> "Bad Gateway"
        503 -> "Service Unavailable"
        504 -> "Gateway Timeout"
        else -> ""
    }
}
