/*
 * Single-method callback that receives a request's BaseResponse, which may be null; it can be
 * passed as a lambda.
 */
package net.quamera.customer.lib.connection

import net.quamera.common.base.networking.response.BaseResponse

fun interface RequestResultListener {

    fun onRequestResultReady(response: BaseResponse?)
}
