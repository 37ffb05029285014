/*
 * Captures every request that passes through the chain as a NetworkLog, stores it in
 * NetworkLogRepository and echoes it to Timber. Each call takes an id from a shared counter. When
 * chain.proceed succeeds, the log holds both sides with their timestamps. When it throws anything,
 * the log holds the request and the exception, and the exception is then rethrown. Request bodies
 * and curl commands are captured only when canReadBody allows, and body reads return null rather
 * than letting a failure escape.
 */
package net.quamera.shared.networking.log

import com.moczul.ok2curl.Configuration
import com.moczul.ok2curl.CurlCommandGenerator
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton
import net.quamera.shared.networking.log.model.NetworkLog
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import timber.log.Timber

@Singleton
class NetworkLogInterceptor @Inject constructor(
    private val repository: NetworkLogRepository,
) : Interceptor {

    companion object {
        private const val MULTIPART = "multipart"
    }

    /**
     * Shared across concurrent calls; getAndIncrement gives each call a distinct id, starting at
     * 0.
     */
    private val requestCounter = AtomicInteger(0)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestId = requestCounter.getAndIncrement()
        // Checked once and reused for the body and the curl command in both branches.
        val canReadRequestBody = canReadBody(request)

        try {
            val response = chain.proceed(request)

            val networkLog = NetworkLog(
                id = requestId,
                requestUri = request.url.toString(),
                requestMethod = request.method,
                protocol = response.protocol.name,
                requestContent = if (canReadRequestBody) readBody(request) else null,
                requestHeaders = request.headers.toNetworkLogHeaders(),
                requestTimestamp = response.sentRequestAtMillis,
                responseContent = readBody(response),
                responseHeaders = response.headers.toNetworkLogHeaders(),
                responseStatusCode = response.code,
                responseTimestamp = response.receivedResponseAtMillis,
                curl = if (canReadRequestBody) generateCurl(request) else null
            )

            repository.add(networkLog)
            logToConsole(requestId, response, networkLog)
            return response
        } catch (e: Throwable) {
            // No response exists here, so protocol, response fields and timestamps keep their
            // defaults. Catching Throwable logs errors as well as IOExceptions.
            val networkLog = NetworkLog(
                id = requestId,
                requestUri = request.url.toString(),
                requestMethod = request.method,
                requestContent = if (canReadRequestBody) readBody(request) else null,
                requestHeaders = request.headers.toNetworkLogHeaders(),
                responseException = e.toExceptionDetails(),
                curl = if (canReadRequestBody) generateCurl(request) else null
            )

            repository.add(networkLog)
            logToConsole(requestId, null, networkLog)
            throw e
        }
    }

    private fun logToConsole(
        id: Int,
        response: Response?,
        networkLog: NetworkLog
    ) {
        Timber.d("handleRequest($id): uri[${networkLog.requestUri}]")
        networkLog.requestHeaders?.forEach { header ->
            Timber.d("handleRequest($id):    key[${header.key}], value[${header.value}]")
        }
        networkLog.curl?.let {
            Timber.d(it)
        }

        if (response != null) {
            Timber.d("handleRequest($id): http response: [${networkLog.responseStatusCode} / ${response.message}]")
            networkLog.responseHeaders?.forEach { header ->
                Timber.d("handleRequest($id):    key[${header.key}], value[${header.value}]")
            }

            Timber.d("handleRequest($id): response[${networkLog.responseContent}]")
        } else
            networkLog.responseException?.let {
                Timber.e("handleRequest($id): exception[${it.name}]")
            }
    }

    private fun Throwable.toExceptionDetails(): NetworkLog.ExceptionDetails =
        NetworkLog.ExceptionDetails(
            name = javaClass.simpleName,
            description = stackTraceToString()
        )

    /**
     * Copies headers by index, so repeated names stay as separate entries in their order.
     */
    private fun Headers.toNetworkLogHeaders(): List<NetworkLog.Header> =
        List(size) { index ->
            NetworkLog.Header(
                key = name(index),
                value = value(index)
            )
        }

    /**
     * Writing a one-shot body for the log would use up its single write, and duplex bodies are
     * written while the response is read, so both are skipped. Multipart bodies are skipped too,
     * and a missing body gives false.
     */
    private fun canReadBody(request: Request): Boolean {
        val requestBody = request.body ?: return false

        return !requestBody.isOneShot() &&
                !requestBody.isDuplex() &&
                requestBody.contentType()?.type != MULTIPART
    }

    /**
     * Writes the body into a fresh in-memory buffer and decodes it as UTF-8; any failure while
     * writing yields null.
     */
    private fun readBody(request: Request): String? {
        return try {
            val buffer = Buffer()
            request.body?.writeTo(buffer)
            buffer.readString(StandardCharsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Requests the whole body into the source's buffer, then reads a clone so the original bytes
     * stay unconsumed for the caller. A missing body or a read failure gives null.
     */
    private fun readBody(response: Response): String? {
        return try {
            val source = response.body!!.source()
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer.clone()
            buffer.readString(StandardCharsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Builds a curl command with the default Configuration; a failure becomes null so logging
     * never breaks the call.
     */
    private fun generateCurl(request: Request): String? = try {
        CurlCommandGenerator(Configuration()).generate(request)
    } catch (e: Exception) {
        null
    }
}
