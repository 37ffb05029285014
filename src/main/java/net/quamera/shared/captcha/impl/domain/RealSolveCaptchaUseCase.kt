package net.quamera.shared.captcha.impl.domain

import javax.inject.Inject

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

import net.quamera.shared.captcha.api.CaptchaAutomationBypass
import net.quamera.shared.captcha.api.CaptchaPresenter
import net.quamera.shared.captcha.api.SolveCaptchaUseCase
import net.quamera.shared.captcha.api.model.CaptchaToken

/**
 * Solves the captcha challenge by obtaining a token from the injected [CaptchaPresenter],
 * unless the [CaptchaAutomationBypass] supplies a test token.
 *
 * At most one challenge is presented at a time: concurrent callers serialize on [mutex],
 * each presenting the challenge in turn once it holds the lock.
 *
 * The wait and solve are bounded by a timeout so a challenge that never completes does not
 * hold the mutex forever.
 */
internal class RealSolveCaptchaUseCase @Inject constructor(
    private val presenter: CaptchaPresenter,
    private val bypass: CaptchaAutomationBypass,
) : SolveCaptchaUseCase {

    private val mutex = Mutex()

    override suspend fun invoke(challenge: String): CaptchaToken {
        // The bypass is checked before locking and timing, so a test token never waits; a blank
        // test token throws from CaptchaToken.
        bypass.testToken()?.let { return CaptchaToken(it) }
        // The timeout wraps the lock, so time queued behind other callers counts against the 120
        // seconds; on expiry TimeoutCancellationException is thrown and the lock is released.
        return withTimeout(SOLVE_TIMEOUT) { mutex.withLock { presenter.present(challenge) } }
    }

    private companion object {
        val SOLVE_TIMEOUT: Duration = 120.seconds
    }
}
