/*
 * Records each outgoing HTTP request as custom keys on an ExceptionLogger, so later reports carry
 * the latest request's context. The status code is set once a response arrives, and failures are
 * rethrown unchanged after they are recorded.
 */
package net.quamera.shared.networking.interceptor

import java.io.IOException
import java.net.UnknownHostException
import javax.inject.Inject
import net.quamera.shared.exceptions.api.ExceptionLogger
import okhttp3.Interceptor
import okhttp3.Response

class CrashlyticsLoggingInterceptor @Inject constructor(
    private val exceptionLogger: ExceptionLogger,
) : Interceptor {
    companion object {
        private const val NOT_AVAILABLE = "N/A"

        private const val REQUEST_URL = "Request URL"
        private const val REQUEST_METHOD = "Request method"
        private const val REQUEST_STATUS = "Request status"
        private const val REQUEST_EXCEPTION = "Request exception"
        private const val EXCEPTION_MESSAGE = "Exception message"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        exceptionLogger.setCustomKey(REQUEST_URL, request.url.toString())
        exceptionLogger.setCustomKey(REQUEST_METHOD, request.method)
        exceptionLogger.setCustomKey("BksReqID", request.header("BksReqID") ?: NOT_AVAILABLE)
        // Status and exception are reset to N/A on every request, so values from an earlier
        // request are not left standing for this one.
        exceptionLogger.setCustomKey(REQUEST_STATUS, NOT_AVAILABLE)
        exceptionLogger.setCustomKey(REQUEST_EXCEPTION, NOT_AVAILABLE)

        return try {
            val response = chain.proceed(request)
            exceptionLogger.setCustomKey(REQUEST_STATUS, response.code.toString())
            response
        } catch (e: IOException) {
            // Canceled calls leave no trace. Unknown-host failures get the keys but no report, so
            // only other IOExceptions reach reportException.
            if (!chain.call().isCanceled()) {
                exceptionLogger.setCustomKey(REQUEST_EXCEPTION, e.javaClass.name)
                exceptionLogger.setCustomKey(EXCEPTION_MESSAGE, e.message ?: "")
                if (e !is UnknownHostException) {
                    exceptionLogger.reportException(e)
                }
            }
            throw e
        }
    }
}
