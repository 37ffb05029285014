/*
 * Attaches the current access token to each outgoing request.
 */
package net.quamera.shared.networking.interceptor

import javax.inject.Inject
import net.quamera.shared.networking.auth.TokenProvider
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor @Inject constructor(private val tokenProvider: TokenProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain
            .request()
            .newBuilder()
            .apply {
                // The token is fetched for every request, and when it is null the request goes on
                // without the header. addHeader appends, so any X-ACCESS-TOKEN already on the
                // request stays alongside the new one.
                tokenProvider.getAccessToken()?.let {
                    addHeader(ACCESS_TOKEN_KEY, it)
                }
            }.let {
                chain.proceed(it.build())
            }
    }

    companion object {
        private const val ACCESS_TOKEN_KEY = "X-ACCESS-TOKEN"
    }
}
