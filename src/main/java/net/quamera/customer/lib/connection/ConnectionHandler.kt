/*
 * Builds one shared Retrofit/OkHttp stack for the customer app and runs blocking calls through it,
 * turning every outcome into a BaseResponse, or null when the device is offline. Each request
 * passes through four interceptors in order: URL rewriting per microservice, Datadog tracing,
 * common headers with tokens, and a logger. handleRequest creates a fresh pendingConnectionLog
 * before executing. The logging interceptor fills it in through copy, and the finished log goes to
 * connectionLogger after the call ends. The hCaptcha token, the pending log and the static
 * requestCounter are fields shared across calls and are reset or advanced by each handleRequest.
 */
package net.quamera.customer.lib.connection

import android.util.Log
import com.datadog.android.core.sampling.RateBasedSampler
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.trace.TraceContextInjection
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.moczul.ok2curl.Configuration
import com.moczul.ok2curl.CurlCommandGenerator
import java.io.InterruptedIOException
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import java.util.UUID
import java.util.concurrent.TimeUnit
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.NetworkStateTracker
import net.quamera.customer.lib.connection.request.Request
import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.utils.GsonUtils
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okio.Buffer
import retrofit2.Call
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Created only through getInstance in the companion, so the whole app shares one set of clients,
 * tokens and logger.
 */
class ConnectionHandler private constructor() {

    /**
     * Assigned by setupRetrofit, which the init block runs, so it is set before getInstance
     * returns; serializeNullRetrofit differs only in the Gson passed to its converter.
     */
    lateinit var retrofit: Retrofit
        private set

    lateinit var serializeNullRetrofit: Retrofit
        private set

    val connectionLogger = ConnectionLogger()

    /**
     * Replaced by handleRequest for every call; the interceptors use copy on a null-safe receiver,
     * so requests sent outside handleRequest only update the previous call's log, or nothing
     * before the first call.
     */
    private var pendingConnectionLog: ConnectionLog? = null

    /**
     * Custom keys are overwritten on every request, so a crash report carries the values of the
     * most recent request.
     */
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    var accessToken: String? = null
    /**
     * Reassigned on every handleRequest, so passing null stops the header from being sent on later
     * calls.
     */
    private var hCaptchaToken: String? = null
    var requestConnectionListener: RequestConnectionListener? = null

    private fun connectionTimeout() {
        requestConnectionListener?.onRequestTimeout()
    }

    private fun onNoInternetConnection() {
        requestConnectionListener?.onNoInternetConnection()
    }

    init {
        setupRetrofit()
    }

    /**
     * Public so the clients can be rebuilt after Request.serverAddress or Request.requestUrl
     * change. Application interceptors run in the order they are added, so Datadog sees the
     * rewritten URL and the logger sees the added headers. If the address does not parse, the
     * Datadog host list is empty.
     */
    fun setupRetrofit() {
        val host = Request.serverAddress.toHttpUrlOrNull()?.host
        val hosts = listOfNotNull(host)
        val clientBuilder = getDefaultHttpClientBuilder()
        clientBuilder.addInterceptor(getQuameraUrlFormatterInterceptor())
        // Traces about 20 percent of requests, and with SAMPLED only those sampled requests get
        // trace-context headers injected.
        clientBuilder.addInterceptor(
            DatadogInterceptor.Builder(hosts)
                .setTraceSampler(RateBasedSampler(20f))
                .setTraceContextInjection(TraceContextInjection.SAMPLED)
                .build()
        )
        clientBuilder.addInterceptor(getQuameraHeadersInterceptor())
        clientBuilder.addInterceptor(getConnectionLogInterceptor())

        val gson: Gson = GsonUtils.createGsonSerializer(false)
        val gsonSerializeNulls: Gson = GsonUtils.createGsonSerializer(true)

        // clientBuilder.build() is called once per Retrofit, so the two Retrofit instances get
        // separate OkHttpClient objects with identical settings and interceptors.
        retrofit = Retrofit.Builder().baseUrl(Request.requestUrl)
            .addConverterFactory(GsonConverterFactory.create(gson)).client(clientBuilder.build())
            .build()

        serializeNullRetrofit = Retrofit.Builder().baseUrl(Request.requestUrl)
            .addConverterFactory(GsonConverterFactory.create(gsonSerializeNulls))
            .client(clientBuilder.build()).build()
    }

    /**
     * A socket timeout or the 20-second whole-call limit surfaces as an InterruptedIOException,
     * which handleRequest reports as a timeout.
     */
    private fun getDefaultHttpClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .writeTimeout(20L, TimeUnit.SECONDS)
            .callTimeout(20L, TimeUnit.SECONDS)
    }

    private fun getQuameraUrlFormatterInterceptor(): Interceptor {
        return Interceptor { chain ->
            val originalRequest = chain.request()
            // The microservice comes from the annotation on the Retrofit interface that declared
            // the called method.
            val microservice = getMicroService(originalRequest)
            val newUrl = microservice.getFormattedUrl(originalRequest)
            val request = originalRequest.newBuilder().url(newUrl).build()
            chain.proceed(request)
        }
    }

    private fun getQuameraHeadersInterceptor(): Interceptor {
        return Interceptor { chain ->

            val requestId = UUID.randomUUID().toString()

            // header replaces any value already set by the Retrofit method, while the tokens below
            // use addHeader and append. A missing server sends an empty API key.
            val requestBuilder = chain.request().newBuilder()
                .header("X-Api-Key", Request.server?.apiKey ?: "")
                .header("X-Version", Request.appVersion)
                .header("User-Agent", Request.userAgent)
                .header("X-REQUEST-TIMESTAMP", System.currentTimeMillis().toString())
                .header("BksReqID", requestId)
                .header("X-FINGERPRINT", Request.deviceId)
                .header("Accept-Language", Request.acceptedLanguage)
                .header("X-User-Pseudo-ID", Request.userPseudoId)
                .header("Content-Type", "application/json")
                .header("X-Analytics-Tokens", Request.analyticsTokens)

            // A new UUID is made each time the interceptor runs, so every attempt gets its own ID
            // and Crashlytics keeps the latest one.
            crashlytics.setCustomKey("BksReqID", requestId)

            this.accessToken?.let {
                requestBuilder.addHeader("X-ACCESS-TOKEN", it)
            }

            this.hCaptchaToken?.also {
                requestBuilder.addHeader("X-HCaptcha-Token", it)
            }

            val newRequest: okhttp3.Request = requestBuilder.build()
            chain.proceed(newRequest)
        }
    }

    private fun getConnectionLogInterceptor(): Interceptor {
        return Interceptor { chain ->
            val request = chain.request()

            val requestUrl = request.url.toString()

            // handleRequest has already incremented requestCounter, so the first call has
            // ConnectionLog id 0 but shows as 1 in these lines.
            Log.w(TAG, "handleRequest($requestCounter): uri[$requestUrl]")
            logHeaders(requestCounter, request.headers)

            crashlytics.apply {
                setCustomKey("Request URL", requestUrl)
            }

            // Multipart bodies are not copied into memory or the log. A body that cannot be
            // written leaves the content null and the request goes ahead anyway.
            val requestBodyString = if (isFileUploadRequest(request)) {
                null
            } else {
                try {
                    val buffer = Buffer()
                    request.body?.writeTo(buffer)
                    buffer.readString(StandardCharsets.UTF_8)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val curlCommand = if (isFileUploadRequest(request)) {
                null
            } else {
                val command = CurlCommandGenerator(Configuration()).generate(request)
                // Masking applies only to this logcat output; the curl field below receives the
                // command as generated.
                Log.d(TAG, maskHeaderValues(command, request.headers))
                command
            }

            pendingConnectionLog = pendingConnectionLog?.copy(
                requestUri = requestUrl,
                requestMethod = request.method,
                requestContent = requestBodyString,
                requestHeaders = request.headers.toConnectionLogHeaders(),
                curl = curlCommand
            )

            val response = chain.proceed(request)

            Log.w(
                TAG,
                "handleRequest($requestCounter): http response: [${response.code} / ${response.message}]"
            )
            logHeaders(requestCounter, response.headers)

            var responseBodyString: String? = null

            try {
                // A null body throws here and is caught below, leaving responseBodyString null.
                val responseBody = response.body!!
                val source = responseBody.source()
                // Requesting Long.MAX_VALUE bytes makes the source buffer the entire body in
                // memory before it is read.
                source.request(Long.MAX_VALUE)
                // Read from a copy of the buffer so the body can still be consumed downstream
                val buffer = source.buffer
                val responseBodyClone = buffer.clone()
                responseBodyString = responseBodyClone.readString(StandardCharsets.UTF_8)
                Log.w(TAG, "handleRequest($requestCounter): response[$responseBodyString]")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // HTTP/2 responses carry no reason phrase, so OkHttp's message is empty and a
            // description is looked up from the status code.
            val statusMessage = response.message.ifEmpty {
                HttpStatusUtils.getHttpStatusCodeDescription(response.code)
            }

            pendingConnectionLog = pendingConnectionLog?.copy(
                protocol = response.protocol.name,
                requestTimestamp = response.sentRequestAtMillis,
                responseContent = responseBodyString,
                responseHeaders = response.headers.toConnectionLogHeaders(),
                responseStatusCode = response.code,
                responseReasonPhrase = statusMessage,
                responseTimestamp = response.receivedResponseAtMillis
            )

            return@Interceptor response
        }
    }

    private fun isFileUploadRequest(request: okhttp3.Request): Boolean {
        // For a content type such as "multipart/form-data; boundary=x" this returns true; a
        // missing body or content type gives an empty string and false.
        return request.body?.contentType()?.toString().orEmpty().contains("multipart")
    }

    private fun getMicroService(request: okhttp3.Request): MicroserviceType {
        // Retrofit tags each request with its Invocation. A missing tag or a missing @Microservice
        // annotation falls back to CORE.
        return request.tag(Invocation::class.java)?.method()?.declaringClass
            ?.getAnnotation<Microservice>(Microservice::class.java)?.microserviceType
            ?: MicroserviceType.CORE
    }

    /**
     * Executes the call synchronously on the caller's thread. It returns null only for an unknown
     * host while offline, and a BaseResponse in every other case. A failed request yields status
     * -1 with the exception.
     */
    fun handleRequest(
        call: Call<out BaseResponse>,
        hCaptchaToken: String?,
        ignoreNoConnection: Boolean = false
    ): BaseResponse? {
        this.hCaptchaToken = hCaptchaToken

        // Captured before the counter is advanced, so the log ID is the pre-increment value.
        val currentRequestId = requestCounter

        pendingConnectionLog = ConnectionLog(id = currentRequestId)

        requestCounter++
        val startTime = System.currentTimeMillis()
        val requestUrl = call.request().url.toString()
        val requestMethod = call.request().method
        var endTime = startTime
        // Stays -1 when an exception occurs before any response arrives, and that is the status
        // passed to the listener.
        var serverRespCode = -1
        val baseResponse = try {
            crashlytics.apply {
                setCustomKey("Request method", requestMethod)
                setCustomKey("Request status", "N/A")
                setCustomKey("Request exception", "N/A")
            }
            val resp: retrofit2.Response<out BaseResponse> = call.execute()
            endTime = System.currentTimeMillis()
            serverRespCode = resp.code()
            crashlytics.apply {
                setCustomKey("Request status", serverRespCode.toString())
            }
            var baseResp = resp.body()
            if (baseResp != null) {
                baseResp.httpStatusCode = serverRespCode

                // Server errors are reported to the listener. A 5xx with a null body is reported
                // in the branch below.
                if (serverRespCode >= 500) {
                    // Handle server error
                    requestConnectionListener?.onErrorResponse(
                        requestUrl = requestUrl,
                        requestMethod = requestMethod,
                        requestTime = (endTime - startTime).toInt(),
                        statusCode = serverRespCode,
                        errorMessage = null
                    )
                }
            } else {
                if (serverRespCode >= 500) {
                    requestConnectionListener?.onErrorResponse(
                        requestUrl = requestUrl,
                        requestMethod = requestMethod,
                        requestTime = (endTime - startTime).toInt(),
                        statusCode = serverRespCode,
                        errorMessage = null
                    )
                }
                // With no body, an unsuccessful response is wrapped with its code, message and
                // error body text. A successful one, for example 204, becomes an EmptyResponse
                // carrying the status code.
                baseResp = if (!resp.isSuccessful) {
                    BaseResponse(serverRespCode, RequestConnectionException(serverRespCode, resp.message(), resp.errorBody()?.string()))
                } else {
                    EmptyResponse().let {
                        it.httpStatusCode = serverRespCode
                        it
                    }
                }
            }
            baseResp
        } catch (ex: UnknownHostException) {
            pendingConnectionLog = pendingConnectionLog?.copy(
                responseException = ex
            )
            if (!NetworkStateTracker.isConnected) {
                Log.e(TAG, "handleRequest, no internet connection ")
                if (!ignoreNoConnection) {
                    onNoInternetConnection()
                }
                null
            } else {
                handleException(call, ex, requestUrl, requestMethod, (endTime - startTime).toInt(), serverRespCode)
                BaseResponse(-1, ex)
            }
        } catch (ex: InterruptedIOException) {
            handleException(call, ex, requestUrl, requestMethod, (endTime - startTime).toInt(), serverRespCode)
            connectionTimeout()
            BaseResponse(-1, ex)
        } catch (ex: Exception) {
            handleException(call, ex, requestUrl, requestMethod, (endTime - startTime).toInt(), serverRespCode)
            BaseResponse(-1, ex)
        }

        // This runs after the try expression, so the log is stored on success and on every caught
        // exception.
        pendingConnectionLog?.let {
            connectionLogger.addConnectionLog(it)
        }

        return baseResponse
    }

    private fun logHeaders(requestCounter: Int, headers: Headers) {
        val headersCount = headers.size
        for (i in 0 until headersCount) {
            // Matching is case-insensitive against MASKED_HEADERS, so "x-access-token" is masked
            // as well.
            val value = if (isMaskedHeader(headers.name(i))) MASKED_VALUE else headers.value(i)
            Log.w(
                TAG,
                "handleRequest($requestCounter):    key[" + headers.name(i) + "], " +
                        "value[" + value + "]"
            )
        }
    }

    private fun isMaskedHeader(name: String): Boolean {
        return MASKED_HEADERS.any { it.equals(name, ignoreCase = true) }
    }

    /**
     * Every occurrence of a masked value is replaced anywhere in the text, including the URL or
     * body. Empty values are skipped, because replacing "" would insert "***" between every
     * character.
     */
    private fun maskHeaderValues(text: String, headers: Headers): String {
        var result = text
        for (i in 0 until headers.size) {
            val value = headers.value(i)
            if (isMaskedHeader(headers.name(i)) && value.isNotEmpty()) {
                result = result.replace(value, MASKED_VALUE)
            }
        }
        return result
    }

    private fun handleException(
        call: Call<out BaseResponse>,
        ex: Exception,
        requestUrl: String,
        requestMethod: String,
        requestTime: Int,
        serverRespCode: Int
    ) {
        pendingConnectionLog = pendingConnectionLog?.copy(
            responseException = ex
        )
        ex.printStackTrace()
        // Cancelled calls and calls made while offline are logged locally only. They are not
        // reported to the listener or to Crashlytics.
        if (!call.isCanceled() && NetworkStateTracker.isConnected) {
            requestConnectionListener?.onErrorResponse(
                requestUrl = requestUrl,
                requestMethod = requestMethod,
                requestTime = requestTime,
                statusCode = serverRespCode,
                errorMessage = ex.message
            )
            logExceptionToCrashlytics(crashlytics, ex)
        }
        // requestCounter has already been advanced, so this shows the ID plus one, matching the
        // interceptor's lines.
        Log.e(TAG, "handleRequest($requestCounter): exception[" + ex.message + "]")
    }

    private fun logExceptionToCrashlytics(crashlytics: FirebaseCrashlytics, ex: Exception) {
        crashlytics.apply {
            setCustomKey("Request exception", ex.javaClass.name)
            setCustomKey("Exception message", ex.message ?: "")
            recordException(ex)
        }
    }

    companion object {
        private const val TAG = "ConnectionHandler"
        private const val MASKED_VALUE = "***"
        private val MASKED_HEADERS = setOf("X-ACCESS-TOKEN", "X-HCaptcha-Token", "X-Api-Key")
        private var connectionHandler: ConnectionHandler? = null
        /**
         * Counts every handleRequest since process start and provides each ConnectionLog ID.
         */
        private var requestCounter = 0

        /**
         * Synchronized so concurrent first calls create only one instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): ConnectionHandler {
            if (connectionHandler == null) {
                connectionHandler = ConnectionHandler()
            }

            return connectionHandler!!
        }
    }
}

/**
 * Keeps header order and repeated names, one entry per name/value pair.
 */
internal fun Headers.toConnectionLogHeaders(): List<ConnectionLog.Header> =
    List(size) { index -> ConnectionLog.Header(name(index), value(index)) }
