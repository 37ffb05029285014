/*
 * Exception for an oversized Firebase event whose message always names the event and its parameter
 * count, e.g. "Event: x, params count: 30", adding the screen name and event action only when they
 * are non-empty.
 */
package net.quamera.customer.shared.analytics.impl.interceptor.firebase

internal class FirebaseEventTooManyParamsException(
    eventName: String,
    paramsCount: Int,
    screenName: String?,
    eventAction: String?
) : Exception(
    StringBuilder().apply {
        append("Event: $eventName, params count: $paramsCount")

        if (!screenName.isNullOrEmpty()) {
            append(", SN: $screenName")
        }
        if (!eventAction.isNullOrEmpty()) {
            append(", EA: $eventAction")
        }
    }.toString()
)
