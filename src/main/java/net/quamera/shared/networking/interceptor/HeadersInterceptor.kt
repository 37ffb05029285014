/*
 * Stamps every request with the app's common headers, taken from the request config plus a fresh
 * timestamp.
 */
package net.quamera.shared.networking.interceptor

import javax.inject.Inject
import net.quamera.shared.resources.config.RequestConfigDataSource
import okhttp3.Interceptor
import okhttp3.Response

class HeadersInterceptor @Inject constructor(private val requestConfigDataSource: RequestConfigDataSource) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The config is read for each request rather than held in this class.
        val requestConfig = requestConfigDataSource.config

        // header() replaces any value with the same name already on the request, so these values
        // override headers of the same name set by the caller.
        return chain
            .request()
            .newBuilder()
            .header(API_KEY, requestConfig.apiKey)
            .header(VERSION_KEY, requestConfig.appVersion)
            .header(USER_AGENT_KEY, requestConfig.userAgent)
            .header(TIMESTAMP_KEY, System.currentTimeMillis().toString())
            .header(FINGERPRINT_KEY, requestConfig.deviceId)
            .header(ACCEPT_LANGUAGE_KEY, requestConfig.acceptedLanguage)
            .header(USER_PSEUDO_ID, requestConfig.userPseudoId)
            .header(CONTENT_TYPE_KEY, CONTENT_TYPE_JSON)
            .header(ANALYTICS_TOKENS_KEY, requestConfig.analyticsTokens)
            .build()
            .let {
                chain.proceed(it)
            }
    }

    /**
     * OkHttp throws if a header value holds characters outside printable ASCII, so every config
     * value used above must be plain ASCII.
     */
    companion object {
        private const val API_KEY = "X-Api-Key"
        private const val VERSION_KEY = "X-Version"
        private const val CONTENT_TYPE_KEY = "Content-Type"
        private const val CONTENT_TYPE_JSON = "application/json"
        private const val ACCEPT_LANGUAGE_KEY = "Accept-Language"
        private const val FINGERPRINT_KEY = "X-FINGERPRINT"
        private const val TIMESTAMP_KEY = "X-REQUEST-TIMESTAMP"
        private const val USER_AGENT_KEY = "User-Agent"
        private const val USER_PSEUDO_ID = "X-User-Pseudo-ID"
        private const val ANALYTICS_TOKENS_KEY = "X-Analytics-Tokens"
    }
}
