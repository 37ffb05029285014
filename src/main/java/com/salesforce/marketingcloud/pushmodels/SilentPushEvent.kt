package com.salesforce.marketingcloud.pushmodels

import org.json.JSONObject

/**
 * A data-only push (sync or silent) with its payload and the time it arrived.
 */
class SilentPushEvent(
    val pushData: Map<String, String>,
    val receivedTimestamp: Long,
) : PushEvent() {
    override fun toJson(): JSONObject = JSONObject().apply {
        put("pushData", JSONObject(pushData))
        put("receivedTimestamp", receivedTimestamp)
    }
}

/**
 * True when the push's context names MobileAppMessaging among its destinations.
 */
fun SilentPushEvent.shouldHandleForMam(): Boolean =
    parseBase64EncodedData(pushData["context"]).destinations and NotificationEvent.MOBILE_APP_MESSAGING != 0
