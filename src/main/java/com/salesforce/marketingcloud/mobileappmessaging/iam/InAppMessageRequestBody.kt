package com.salesforce.marketingcloud.mobileappmessaging.iam

import com.salesforce.marketingcloud.sfmcsdk.util.Jsonable
import org.json.JSONObject

/**
 * Request body for the In-App Message (IAM) fetch operation.
 *
 * Contains the device ID, optional party identification number, and query parameters for pagination.
 **/
data class InAppMessageRequestBody(
    val deviceId: String,
    val partyIdentificationNumber: String? = null,
    val query: Query = Query()
) : Jsonable {

    companion object {
        private const val KEY_DEVICE_ID = "deviceId"
        private const val KEY_LIMIT = "limit"
        private const val KEY_PAGINATION = "pagination"
        private const val KEY_PARTY_IDENTIFICATION_NUMBER = "partyIdentificationNumber"
        private const val KEY_QUERY = "query"
        /**
         * The wire key is "waterMark", with a capital M, unlike the property name.
         */
        private const val KEY_WATERMARK = "waterMark"
    }

    /**
     * Query parameters for the IAM request.
     *
     * @property pagination Pagination settings containing limit and watermark
     **/
    data class Query(
        val pagination: Pagination = Pagination(),
    ) : Jsonable {
        override fun toJson(): JSONObject = JSONObject().apply {
            put(KEY_PAGINATION, pagination.toJson())
        }
    }

    /**
     * Pagination parameters for IAM requests.
     *
     * @property limit Maximum number of messages to return
     * @property watermark Watermark sent with the request
     **/
    data class Pagination(
        val limit: Int? = null,
        val watermark: String? = null
    ) : Jsonable {

        fun hasContent(): Boolean {
            return limit != null || watermark != null
        }

        /**
         * Null fields are left out rather than written as JSON null.
         */
        override fun toJson(): JSONObject = JSONObject().apply {
            limit?.let { put(KEY_LIMIT, it) }
            watermark?.let { put(KEY_WATERMARK, it) }
        }
    }

    override fun toJson(): JSONObject = JSONObject().apply {
        put(KEY_DEVICE_ID, deviceId)
        // The key is omitted entirely when there is no party identification number.
        partyIdentificationNumber?.let {
            put(KEY_PARTY_IDENTIFICATION_NUMBER, it)
        }
        // "query" is sent only when limit or watermark is set. Query holds nothing but pagination,
        // so omitting it loses no data.
        if (query.pagination.hasContent()) {
            put(KEY_QUERY, query.toJson())
        }
    }

    fun toJsonString(): String { return toJson().toString() }

}
