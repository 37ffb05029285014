/*
 * Implements BasicRequestsResolver by delegating every call to one ConnectionHandlerAsync, which
 * supplies endpoints, queues requests and keeps the listeners. resolveRequest turns a plain Kotlin
 * callback into the handler's RequestResultListener, so the logic layer never implements that
 * interface. The two listener setters store their listener on that shared handler, and
 * executeDelayedRequests asks it to run requests it has held back.
 */
package net.quamera.customer.basic.android.resolvers

import net.quamera.common.base.core.android.resolvers.CoreRealRequestsResolver
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.lib.connection.ConnectionHandlerAsync
import net.quamera.customer.lib.connection.RequestConnectionListener
import net.quamera.customer.lib.connection.RequestResultListener

import retrofit2.Call

open class BasicRealRequestsResolver(private val connectionHandlerAsync: ConnectionHandlerAsync) : CoreRealRequestsResolver(), BasicRequestsResolver {

    override fun <T> getRequestEndpoint(requestEndpointClass: Class<T>, requestType: RequestType): T {
        return connectionHandlerAsync.getRequestEndpoint(requestEndpointClass, requestType)
    }

    /**
     * retryIfError is passed through unchanged, and the callback receives whatever response the
     * handler reports, which may be null.
     */
    override fun resolveRequest(requestCall: Call<out BaseResponse>, retryIfError: Boolean, callback: (BaseResponse?) -> Unit) {
        connectionHandlerAsync.addRequest(
            requestCall,
            retryIfError = retryIfError,
            requestResultListener = object : RequestResultListener {
                // The anonymous listener only forwards the response, so the callback runs whenever
                // and on whichever thread the handler reports the result.
                override fun onRequestResultReady(response: BaseResponse?) = callback(response)
            }
        )
    }

    override fun setRequestConnectionListener(listener: RequestConnectionListener?) {
        connectionHandlerAsync.setRequestConnectionListener(listener)
    }

    override fun setGenericErrorRequestResultListener(listener: RequestResultListener?) {
        // Assigned as a property, unlike the connection listener above which goes through a
        // setter; passing null stores null.
        connectionHandlerAsync.genericErrorRequestResultListener = listener
    }

    override fun executeDelayedRequests() {
        connectionHandlerAsync.executeDelayedRequests()
    }
}
