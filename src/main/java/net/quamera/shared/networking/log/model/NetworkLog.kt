/*
 * Holds one logged HTTP exchange as an immutable value, with nested types for headers and
 * exception details.
 */
package net.quamera.shared.networking.log.model

/**
 * Only id is required; every other field defaults to null, so a log can leave out any part it
 * lacks.
 */
data class NetworkLog(
    val id: Int,
    val requestUri: String? = null,
    val requestMethod: String? = null,
    val protocol: String? = null,
    val requestContent: String? = null,
    val requestHeaders: List<Header>? = null,
    val requestTimestamp: Long? = null,
    val responseContent: String? = null,
    val responseHeaders: List<Header>? = null,
    val responseStatusCode: Int? = null,
    val responseException: ExceptionDetails? = null,
    val responseTimestamp: Long? = null,
    val curl: String? = null,
) {

    /**
     * Headers are kept as a list of pairs rather than a map, so repeated keys survive.
     */
    data class Header(
        val key: String,
        val value: String,
    )

    data class ExceptionDetails(
        val name: String,
        val description: String,
    )
}
