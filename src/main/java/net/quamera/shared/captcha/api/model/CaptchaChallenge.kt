package net.quamera.shared.captcha.api.model

/** Opaque challenge identifier; it holds the site key. */
@JvmInline
value class CaptchaChallenge(val siteKey: String)
