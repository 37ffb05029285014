/*
 * Presents a challenge string and suspends until it produces a token.
 */
package net.quamera.shared.captcha.api

import net.quamera.shared.captcha.api.model.CaptchaToken

interface CaptchaPresenter {
    suspend fun present(challenge: String): CaptchaToken
}
