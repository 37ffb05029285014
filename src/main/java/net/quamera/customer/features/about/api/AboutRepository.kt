package net.quamera.customer.features.about.api

/**
 * Repository providing the "About" screen configuration.
 *
 * Implementations are responsible for assembling URLs from app configuration
 * such as country, language and server address.
 */
interface AboutRepository {

    /**
     * URL of the locale specific "about.html" website with server address provided.
     * Returns empty string if serverAddress or locale is not available.
     */
    val aboutUrl: String

    /**
     * URL of the locale specific "terms of service" website.
     * Returns empty string if serverAddress or locale is not available.
     */
    val termsOfServiceUrl: String

    /**
     * URL of the locale specific "privacy policy" website.
     * Returns empty string if serverAddress or locale is not available.
     */
    val privacyPolicyUrl: String
}
