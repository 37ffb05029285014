package net.quamera.shared.captcha.api.model

/** A solved captcha token; must not be blank. */
@JvmInline
value class CaptchaToken(val value: String) {
    init {
        // Whitespace-only values fail too, with IllegalArgumentException.
        require(value.isNotBlank()) { "Captcha token must not be blank" }
    }
}
