package net.quamera.customer.session.api.model

/**
 * Wrapper for an access token returned by [net.quamera.customer.session.api.domain.SessionRepository.get].
 */
@JvmInline
value class AccessToken(val value: String) {
    init {
        // An empty string throws IllegalArgumentException at construction, so an AccessToken value
        // is never empty.
        require(value.isNotEmpty()) { "AccessToken value must not be empty" }
    }
}
