/*
 * Fills a resolver's connection logger with two sample request and response pairs. Both responses
 * end at the same moment, and their requests start earlier by a fixed number of milliseconds.
 */
package net.quamera.customer.mvvm.base.mocks.debugpanel

import net.quamera.customer.lib.connection.ConnectionLog
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object ConnectionLogsMocked {

    /**
     * One successful and one failed exchange, added to the resolver's logger in that order.
     */
    fun mockConnectionLogs(resolver: MockRequestsResolver) {
        // One timestamp for both entries fixes their durations: 420 ms for the GET and 1200 ms for
        // the POST.
        val now = System.currentTimeMillis()
        resolver.connectionLogger.addConnectionLog(
            ConnectionLog(
                id = 0,
                requestUri = "http://127.0.0.1:8089/core/v2/customer_api/me/",
                requestMethod = "GET",
                protocol = "http/1.1",
                requestHeaders = listOf(ConnectionLog.Header("Accept", "application/json")),
                requestTimestamp = now - 420,
                responseContent = "{\"customer\": {\"id\": 1}}",
                responseStatusCode = 200,
                responseReasonPhrase = "OK",
                responseTimestamp = now,
            )
        )
        // The failed entry has a request body and a 400 status, while the first has a header and
        // no request body.
        resolver.connectionLogger.addConnectionLog(
            ConnectionLog(
                id = 1,
                requestUri = "http://127.0.0.1:8089/core/v2/customer_api/me/bookings/",
                requestMethod = "POST",
                protocol = "http/1.1",
                requestContent = "{}",
                requestTimestamp = now - 1200,
                responseContent = "{\"errors\": [{\"code\": \"invalid\"}]}",
                responseStatusCode = 400,
                responseReasonPhrase = "Bad Request",
                responseTimestamp = now,
            )
        )
    }
}
