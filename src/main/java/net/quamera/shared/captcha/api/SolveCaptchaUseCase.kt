package net.quamera.shared.captcha.api

import net.quamera.shared.captcha.api.model.CaptchaToken

/**
 * Resolves a captcha challenge into a [CaptchaToken].
 */
interface SolveCaptchaUseCase {
    /**
     * Operator form lets callers invoke the use case like a function.
     */
    suspend operator fun invoke(challenge: String): CaptchaToken
}
