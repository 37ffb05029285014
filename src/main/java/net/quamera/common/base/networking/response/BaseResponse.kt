/*
 * Serializable base for responses: an HTTP status code, zero by default, plus an optional
 * exception.
 */
package net.quamera.common.base.networking.response

import java.io.Serializable

open class BaseResponse(

    var httpStatusCode: Int = 0,

    val exception: Exception? = null

) : Serializable {

    fun hasException(): Boolean = exception != null
}
