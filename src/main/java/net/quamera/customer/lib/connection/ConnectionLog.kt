/*
 * Immutable record of one HTTP exchange. Every field except id defaults to null, so an entry can
 * hold only the request and response details that are known.
 */
package net.quamera.customer.lib.connection

data class ConnectionLog(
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
    val responseReasonPhrase: String? = null,
    val responseException: Exception? = null,
    val responseTimestamp: Long? = null,
    val curl: String? = null
) {

    /**
     * One header as a key and value pair; a list of them keeps duplicate keys and their order.
     */
    data class Header(
        val key: String,
        val value: String
    )
}
