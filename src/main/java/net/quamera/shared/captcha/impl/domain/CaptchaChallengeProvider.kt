package net.quamera.shared.captcha.impl.domain

import net.quamera.shared.captcha.api.model.CaptchaChallenge

import okhttp3.Request

/**
 * Extracts the captcha challenge for a request.
 */
internal interface CaptchaChallengeProvider {
    /**
     * Null when the request needs no challenge; the result holds the site key.
     */
    fun challengeFor(request: Request): CaptchaChallenge?
}
