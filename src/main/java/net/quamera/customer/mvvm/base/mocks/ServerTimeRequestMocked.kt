/*
 * Registers a fake server-time request on a MockRequestsResolver and counts how often it is used.
 * Each get() on the installed object increments the shared apiCallMonitor and returns the given
 * time with a response code derived from requestEndedWithSuccess.
 */
package net.quamera.customer.mvvm.base.mocks

import net.quamera.customer.lib.connection.request.utils.ServerTimeRequest
import net.quamera.customer.lib.connection.response.utils.ServerTimeResponse
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object ServerTimeRequestMocked {

    const val DEFAULT_SERVER_TIME = "2023-07-13T14:46:34.558+0000"

    /**
     * One counter shared by every request this object installs; it keeps growing until reset() is
     * called.
     */
    val apiCallMonitor = ApiCallMonitor()

    fun MockRequestsResolver.mockServerTimeRequest(
        requestEndedWithSuccess: Boolean = true,
        time: String = DEFAULT_SERVER_TIME,
    ) {
        mockRequests(object : ServerTimeRequest {
            override fun get(): SimpleCall<ServerTimeResponse> {
                apiCallMonitor.serverTimeRequestCalledCount++
                return SimpleCall(
                    ServerTimeResponse(time = time),
                    MockUtils.getResponseCode(requestEndedWithSuccess),
                )
            }
        })
    }

    class ApiCallMonitor(
        var serverTimeRequestCalledCount: Int = 0,
    ) {
        fun reset() {
            serverTimeRequestCalledCount = 0
        }
    }
}
