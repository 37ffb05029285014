package net.quamera.shared.captcha.impl.interceptor

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.runBlocking

import net.quamera.shared.captcha.api.SolveCaptchaUseCase
import net.quamera.shared.captcha.api.model.CaptchaToken
import net.quamera.shared.captcha.impl.domain.CaptchaChallengeProvider
import net.quamera.shared.coroutines.dispatchers.DispatcherMain
import net.quamera.shared.exceptions.api.ExceptionLogger

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Asks [CaptchaChallengeProvider] whether an outgoing request needs a captcha. If it does, the
 * challenge is solved on [mainDispatcher] and the resulting token is attached as [TOKEN_HEADER]
 * before the request proceeds.
 *
 * On any solve failure the error is logged and the request proceeds without a token.
 */
internal class CaptchaInterceptor @Inject constructor(
    private val challengeProvider: CaptchaChallengeProvider,
    private val solveCaptcha: SolveCaptchaUseCase,
    private val exceptionLogger: ExceptionLogger,
    @param:DispatcherMain private val mainDispatcher: CoroutineDispatcher,
) : Interceptor {

    /**
     * runBlocking holds the calling OkHttp thread until the solve finishes on mainDispatcher. If
     * that dispatcher runs only on the calling thread, intercept would wait on itself.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Requests with no challenge go through unchanged and never block.
        val challenge = challengeProvider.challengeFor(request) ?: return chain.proceed(request)
        // Fail-open: if the solve throws, proceed without a token. Cancellation is rethrown
        // instead of being logged.
        val token = runBlocking(mainDispatcher) {
            runCatching { solveCaptcha(challenge.siteKey) }
                .onFailure {
                    // This check must come before reportException, so a cancelled solve leaves
                    // before anything is logged.
                    coroutineContext.ensureActive()
                    exceptionLogger.reportException(it)
                }
                .getOrNull()
        }
        if (token != null) {
            request = request.withToken(token)
        }
        return chain.proceed(request)
    }

    /**
     * header() replaces any value already set for TOKEN_HEADER rather than adding a second one.
     */
    private fun Request.withToken(token: CaptchaToken): Request =
        newBuilder().header(TOKEN_HEADER, token.value).build()

    companion object {
        const val TOKEN_HEADER = "X-HCaptcha-Token"
    }
}
