/*
 * Holds a response's HTTP status and any caught exception.
 */
package net.quamera.customer.lib.connection.response

import java.io.Serializable

open class BaseResponse(
    var httpStatusCode: Int = 0,
    val exception: Exception? = null
) : Serializable {
    fun hasException(): Boolean {
        // So 404 fails, but the default 0 passes.
        return exception != null || httpStatusCode >= 400
    }
}
