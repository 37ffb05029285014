// Stand-in for the SFMC SDK core (not served): HTTP requests over HttpURLConnection, with a per-request-name rate limit.
package com.salesforce.marketingcloud.sfmcsdk.components.http

import com.salesforce.marketingcloud.sfmcsdk.components.utils.SdkExecutors
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

class Request private constructor(
    val method: String,
    val url: String,
    val requestBody: String?,
    val name: String,
    val rateLimit: Long,
    val headers: Map<String, String>,
    val connectTimeout: Int,
    var tag: String?,
) {
    class Builder {
        private var method = "GET"
        private var url = ""
        private var requestBody: String? = null
        private var name = ""
        private var rateLimit = 0L
        private var tag: String? = null
        private var connectTimeout = 30_000
        private val headers = LinkedHashMap<String, String>()

        fun method(method: String) = apply { this.method = method }
        fun url(url: String) = apply { this.url = url }
        fun requestBody(body: String?) = apply { requestBody = body }
        fun name(name: String) = apply { this.name = name }
        fun rateLimit(rateLimit: Long) = apply { this.rateLimit = rateLimit }
        fun tag(tag: String?) = apply { this.tag = tag }
        fun connectionTimeout(timeout: Int) = apply { connectTimeout = timeout }
        fun addOrReplaceHeader(name: String, value: String) = apply { headers[name] = value }
        fun addHeader(name: String, value: String) = addOrReplaceHeader(name, value)
        fun headers(values: Map<String, String>) = apply { headers.putAll(values) }
        fun build() = Request(method, url, requestBody, name, rateLimit, headers.toMap(), connectTimeout, tag)
    }
}

class Response(
    val code: Int,
    val message: String?,
    val body: String?,
    val headers: Map<String, List<String>> = emptyMap(),
    val startTimeMillis: Long = 0L,
    val endTimeMillis: Long = 0L,
) {
    val isSuccessful: Boolean get() = code in 200..299
}

interface Callback {
    fun onResponse(request: Request, response: Response)
}

/**
 * Sends requests; a named request is refused while its rate limit since the last call has not passed. With an
 * [endpointHost] (scheme://host[:port]), requests go to that host in place of the one their URL names.
 */
class NetworkManager(private val executors: SdkExecutors = SdkExecutors(), private val endpointHost: String? = null) {
    private val lastCall = ConcurrentHashMap<String, Long>()
    private val limits = ConcurrentHashMap<String, Long>()

    fun canMakeRequest(overrideLimit: Boolean, requestName: String): Boolean {
        if (overrideLimit) return true
        val last = lastCall[requestName] ?: return true
        return System.currentTimeMillis() - last >= (limits[requestName] ?: 0L)
    }

    fun executeSync(request: Request): Response {
        val start = System.currentTimeMillis()
        return try {
            val connection = open(request)
            try {
                val code = connection.responseCode
                val stream = if (code >= 400) connection.errorStream else connection.inputStream
                val body = stream?.bufferedReader()?.use { it.readText() }
                Response(code, connection.responseMessage, body, connection.headerFields.filterKeys { it != null }, start, System.currentTimeMillis())
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            Response(-100, e.message, null, emptyMap(), start, System.currentTimeMillis())
        }
    }

    fun executeAsync(request: Request, callback: Callback) {
        executors.networkIO.submit { callback.onResponse(request, executeSync(request)) }
    }

    fun executeSyncStream(request: Request): StreamingResponse {
        val start = System.currentTimeMillis()
        var connection: HttpURLConnection? = null
        return try {
            connection = open(request)
            val code = connection.responseCode
            val response = Response(code, connection.responseMessage, null, connection.headerFields.filterKeys { it != null }, start, System.currentTimeMillis())
            if (response.isSuccessful) StreamingResponse.success(request.name, response, connection) else StreamingResponse.error(request.name, response, connection)
        } catch (e: Exception) {
            StreamingResponse.error(request.name, Response(-100, e.message, null, emptyMap(), start, System.currentTimeMillis()), connection)
        }
    }

    private fun open(request: Request): HttpURLConnection {
        lastCall[request.name] = System.currentTimeMillis()
        limits[request.name] = request.rateLimit
        val url = URL(request.url).let { url -> endpointHost?.let { URL(URL(it), url.file) } ?: url }
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = request.method
        connection.connectTimeout = request.connectTimeout
        connection.readTimeout = request.connectTimeout
        request.headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
        request.requestBody?.let { body ->
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
        }
        return connection
    }
}
