/*
 * Turns lists of EngagementItem into JSON request bodies and sends each body synchronously through
 * the NetworkManager, returning its Response. sendEngagementAnalytics wraps each item as an
 * eventType/event pair inside a single node object, then adds device model, OS release, locale,
 * app name and device ID. sendBilling sends a flat events array with only the device ID. Model,
 * release and locale are computed once per instance and cached, while the device ID is read from
 * registration storage each time a payload is built. Items that throw while being converted are
 * logged and skipped, so a request can carry fewer items than were passed in.
 */
package com.salesforce.marketingcloud.mobileappmessaging.analytics

import android.os.Build
import com.salesforce.marketingcloud.internal.util.asDateString
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingConfig
import com.salesforce.marketingcloud.mobileappmessaging.http.MAMRequests
import com.salesforce.marketingcloud.mobileappmessaging.storage.MobileAppMessagingStorageManager
import com.salesforce.marketingcloud.sfmcsdk.components.http.NetworkManager
import com.salesforce.marketingcloud.sfmcsdk.components.http.Response
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.Locale

/**
 * Builds and sends engagement analytics and billing requests for MobileAppMessaging.
 */
internal class EngagementAnalyticsNetworkClient(
    private val config: MobileAppMessagingConfig,
    private val storageManager: MobileAppMessagingStorageManager,
    private val networkManager: NetworkManager
) {
    companion object {
        private const val TAG = "EngagementAnalyticsNetworkClient"
        private const val PLATFORM = "Android"
        private const val NODE_NAME = "event"
        private const val NODE_VERSION = 1
    }

    /**
     * Built on first use and reused, e.g. manufacturer "M" and model "X1" give "M X1"; any
     * exception falls back to a fixed label.
     */
    private val deviceModel: String by lazy {
        try {
            String.format(Locale.ENGLISH, "%s %s", Build.MANUFACTURER, Build.MODEL)
        } catch (e: Exception) {
            SdkLogger.MAM.w(TAG) { "Failed to get device model: ${e.message}" }
            "Unknown Device"
        }
    }

    private val deviceVersion: String by lazy {
        Build.VERSION.RELEASE ?: "Unknown Release"
    }

    /**
     * Falls back to "en_US" if reading the default locale throws.
     */
    private val deviceLocale: String by lazy {
        try {
            Locale.getDefault().toString()
        } catch (e: Exception) {
            SdkLogger.MAM.w(TAG) { "Failed to get device locale: ${e.message}" }
            "en_US"
        }
    }

    /**
     * Not cached. Returns null when there is no stored registration or when reading it throws.
     */
    private fun getDeviceId(): String? {
        return try {
            storageManager.registrationStorage.getRegistration()
                ?.deviceId
        } catch (e: Exception) {
            SdkLogger.MAM.w(TAG) { "Failed to get device ID: ${e.message}" }
            null
        }
    }

    /**
     * Fields are filled only when the payload has a non-null eventId; otherwise an empty object is
     * returned, and createBillingItemsArray still adds it.
     */
    private fun createBillingEventFromItem(item: EngagementItem): JSONObject =
        JSONObject().apply {
            (item.payload?.get("eventId"))?.let { eventId ->
                put("eventId", eventId)
                // timeStamp is read as epoch milliseconds.
                put("dateTime", Date(item.timeStamp).asDateString())
                put("eventType", "MAD_EVENT")
            }
        }

    /**
     * Starts from the payload map, so payload keys become top-level event fields; the three fields
     * put below overwrite any payload keys with the same names.
     */
    private fun createEventFromItem(item: EngagementItem): JSONObject =
        (item.payload?.let { JSONObject(it) } ?: JSONObject()).apply {
            put("partyIdentificationNumber", item.userIdentifier)
            // E.g. category ENGAGEMENT becomes "engagement"; a null category is also sent as
            // "engagement".
            put("category", item.category?.name?.lowercase() ?: "engagement")
            put("dateTime", Date(item.timeStamp).asDateString())
        }

    private fun createEngagementItemsArray(items: List<EngagementItem>): JSONArray =
        JSONArray().apply {
            // The try is per item, so an item that throws is logged and dropped while the rest are
            // still sent.
            items.forEach { item ->
                try {
                    val event = createEventFromItem(item)

                    val eventItem = JSONObject().apply {
                        put("eventType", item.eventType.name)
                        put("event", event)
                    }

                    put(eventItem)
                } catch (e: Exception) {
                    SdkLogger.MAM.e(TAG, e) { "Failed to create engagement analytics item for ${item.eventType}" }
                }
            }
        }

    private fun createBillingItemsArray(items: List<EngagementItem>): JSONArray =
        JSONArray().apply {
            items.forEach {
                try {
                    put(createBillingEventFromItem(it))
                } catch (e: Exception) {
                    SdkLogger.MAM.e(TAG, e) { "Failed to create billing item for ${it.eventType}" }
                }
            }
        }

    /**
     * Always produces exactly one node, even when itemsArray is empty.
     */
    private fun createNodesArray(itemsArray: JSONArray): JSONArray =
        JSONArray().apply {
            put(
                JSONObject().apply {
                    put("version", NODE_VERSION)
                    put("name", NODE_NAME)
                    put("items", itemsArray)
                }
            )
        }

    private fun createBillingRequestPayload(items: JSONArray): JSONObject =
        JSONObject().apply {
            // org.json removes a key put with a null value, so the body has no deviceId field when
            // getDeviceId returns null.
            put("deviceId", getDeviceId())
            put("events", items)
        }

    private fun createRequestPayload(nodes: JSONArray): JSONObject =
        JSONObject().apply {
            put("deviceId", getDeviceId())
            put("deviceModel", deviceModel)
            put("devicePlatform", PLATFORM)
            put("deviceVersion", deviceVersion)
            put("locale", deviceLocale)
            put("mobileAppName", config.appName)
            put("nodes", nodes)
        }

    /**
     * Billing items skip the node wrapper and device details; itemIds only becomes the request
     * tag.
     */
    fun sendBilling(billingItems: List<EngagementItem>, itemIds: String? = null): Response {
        val nodesArray = createBillingItemsArray(billingItems)
        val payload = createBillingRequestPayload(nodesArray)

        return networkManager.executeSync(
            MAMRequests.BILLING.toRequest(
                config = config,
                requestBody = payload.toString(),
                requestName = "BILLING",
                tag = itemIds
            )
        )
    }

    /**
     * Sends engagement analytics to the server.
     *
     * @param engagementItems The list of engagement items to send
     * @param itemIds Optional request ID
     * @param request The MAMRequests type to use
     */
    fun sendEngagementAnalytics(
        engagementItems: List<EngagementItem>,
        itemIds: String? = null,
        request: MAMRequests
    ): Response {
        // Order is items, then the single node, then the device-level payload.
        val nodesArray = createEngagementItemsArray(engagementItems)
        val nodes = createNodesArray(nodesArray)
        val payload = createRequestPayload(nodes)

        // The request enum's own name is used as the request name.
        return networkManager.executeSync(
            request.toRequest(
                config = config,
                requestBody = payload.toString(),
                requestName = request.name,
                tag = itemIds
            )
        )
    }
}
