package net.quamera.customer.lib.connection.request.microservices

import net.quamera.customer.lib.connection.request.Request
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The backend services a Retrofit interface can address (see [Microservice]). Each one replaces
 * [Request.SERVICE_PLACEHOLDER] in the request URL with its own path segment.
 */
enum class MicroserviceType(val postfixIfNeeded: String) {
    CORE("core/v2/customer_api/"),
    CONFIG("config/v1/"),
    ALTERNATE_CONFIG("config/v2/"),
    UTILS("utils/v1/"),
    QUAMERA_GIFT_CARDS("gift_cards/v1/"),
    LOYALTY("loyalty/v1/"),
    QUAMERA_CLUB("club/v1/"),
    DIRECT_MESSAGING("direct_messaging/v1/"),
    TIMESLOT_READER("timeslot_reader/v1/");

    fun getFormattedUrl(request: okhttp3.Request): HttpUrl = getFormattedUrl(request.url)

    fun getFormattedUrl(url: HttpUrl): HttpUrl = url.toString()
        .replaceFirst(Request.SERVICE_PLACEHOLDER, "/$postfixIfNeeded")
        .replace(Request.COUNTRY_CODE_PATH_PLACEHOLDER, Request.apiCountry.orEmpty())
        .toHttpUrl()
}
