/*
 * Sealed failures of a captcha solve; each subclass has a fixed message except Unexpected, so
 * callers can match exhaustively.
 */
package net.quamera.shared.captcha.api.model

/** Failures of a captcha solve. */
sealed class CaptchaException(message: String, cause: Throwable? = null) : Exception(message, cause) {
    class Cancelled : CaptchaException("User dismissed the challenge")
    class Network : CaptchaException("Challenge could not load")
    class MissingSiteKey : CaptchaException("No site key provided for the challenge")
    class NoActivity : CaptchaException("No active activity to present the challenge")
    /**
     * Wraps any other failure, keeping it as the cause.
     */
    class Unexpected(cause: Throwable) : CaptchaException("Captcha failed", cause)
}
