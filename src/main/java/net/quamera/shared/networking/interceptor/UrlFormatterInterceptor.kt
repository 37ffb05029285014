/*
 * Rewrites the URL of every outgoing request with UrlFormatter and sends the rebuilt request on
 * down the chain, keeping its method, headers and body.
 */
package net.quamera.shared.networking.interceptor

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class UrlFormatterInterceptor @Inject constructor(private val urlFormatter: UrlFormatter) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(
            request
                .newBuilder()
                .url(urlFormatter.formatUrl(request))
                .build()
        )
    }
}
