package com.salesforce.marketingcloud.mobileappmessaging.inbox

import com.salesforce.marketingcloud.sfmcsdk.util.Jsonable
import org.json.JSONObject

/**
 * Request body of the inbox fetch: the device, the optional party identification number and the
 * watermark the fetch resumes from.
 */
data class InboxRequestBody(
    val deviceId: String,
    val partyIdentificationNumber: String? = null,
    val watermark: String? = null,
) : Jsonable {

    /**
     * Null fields are left out rather than written as JSON null.
     */
    override fun toJson(): JSONObject = JSONObject().apply {
        put(KEY_DEVICE_ID, deviceId)
        partyIdentificationNumber?.let { put(KEY_PARTY_IDENTIFICATION_NUMBER, it) }
        watermark?.let { put(KEY_QUERY, JSONObject().put(KEY_PAGINATION, JSONObject().put(KEY_WATERMARK, it))) }
    }

    fun toJsonString(): String = toJson().toString()

    companion object {
        private const val KEY_DEVICE_ID = "deviceId"
        private const val KEY_PARTY_IDENTIFICATION_NUMBER = "partyIdentificationNumber"
        private const val KEY_QUERY = "query"
        private const val KEY_PAGINATION = "pagination"
        private const val KEY_WATERMARK = "waterMark"
    }
}
