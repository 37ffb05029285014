/*
 * Maps hCaptcha SDK errors to the app's CaptchaException types, passing the SDK exception on only
 * for errors other than a closed challenge or network failure.
 */
package net.quamera.shared.captcha.impl.ui

import com.hcaptcha.sdk.HCaptchaError
import com.hcaptcha.sdk.HCaptchaException

import net.quamera.shared.captcha.api.model.CaptchaException

internal fun HCaptchaException.toCaptchaException(): CaptchaException =
    when (hCaptchaError) {
        HCaptchaError.CHALLENGE_CLOSED -> CaptchaException.Cancelled()
        HCaptchaError.NETWORK_ERROR -> CaptchaException.Network()
        else -> CaptchaException.Unexpected(this)
    }
