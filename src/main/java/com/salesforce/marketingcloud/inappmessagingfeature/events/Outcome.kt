/*
 * Holds an outcome's id, its optional activity instance id and its type, read from and written to
 * JSON.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.events

import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension
import org.json.JSONObject

/**
 * Represents an outcome message
 *
 * @param id          The outcome ID.
 */
internal data class Outcome(
    val id: String,
    val activityInstanceId: String? = null,
    val type: String,
) {
    /**
     * getString throws JSONException when id or type is absent, so both are required.
     */
    constructor(json: JSONObject) : this(
        id = json.getString("id"),
        activityInstanceId = with(SFMCExtension) { json.optString("activityInstanceId").nullIfEmpty() },
        type = json.getString("type"),
    )

    internal fun toJson() = JSONObject().run {
        put("id", id)
        // A null activityInstanceId is left out, and run yields the last put's result, which is
        // the built object.
        activityInstanceId?.let { put("activityInstanceId", it) }
        put("type", type)
    }
}
