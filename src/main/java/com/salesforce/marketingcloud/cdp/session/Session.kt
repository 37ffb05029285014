/*
 * Represents a session as a generated id, a creation time and an optional pause time in epoch
 * milliseconds, with a JSON round trip in which a missing paused field reads back as null.
 */
package com.salesforce.marketingcloud.cdp.session

import com.salesforce.marketingcloud.cdp.getStringOrNull
import java.util.UUID
import org.json.JSONObject

internal data class Session(
    val id: String = UUID.randomUUID().toString(),
    val created: Long = System.currentTimeMillis(),
    val paused: Long? = null
) {
    fun toJsonString(): String = JSONObject().apply {
        put(KEY_ID, id)
        put(KEY_CREATED, created)
        // org.json removes a key when put receives null, so an unpaused session is written without
        // a paused field.
        put(KEY_PAUSED, paused)
    }.toString()

    companion object {
        const val KEY_SESSION = "session"
        const val KEY_ID = "id"
        const val KEY_CREATED = "created"
        const val KEY_PAUSED = "paused"

        private const val UNSET = -1L

        fun fromJsonString(json: String): Session? {
            try {
                val obj = JSONObject(json)
                val id = obj.getStringOrNull(KEY_ID)
                val created = obj.getLong(KEY_CREATED)
                val paused = obj.optLong(KEY_PAUSED, UNSET)

                // A missing created field throws and returns null through the catch, while a
                // stored value of -1 is rejected here.
                if (id != null && created != UNSET) {
                    return Session(id, created, paused.takeIf { it != UNSET })
                }
            } catch (_: Exception) {}

            return null
        }
    }
}
