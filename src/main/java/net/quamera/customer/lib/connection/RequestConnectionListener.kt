/*
 * Callbacks for request failures: a timeout, no internet connection, or an error response with its
 * status and message.
 */
package net.quamera.customer.lib.connection

interface RequestConnectionListener {

    fun onRequestTimeout()

    fun onNoInternetConnection()

    fun onErrorResponse(requestUrl: String, requestMethod: String?, requestTime: Int, statusCode: Int, errorMessage: String?)
}
