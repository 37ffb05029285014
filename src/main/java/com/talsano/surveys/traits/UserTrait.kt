package com.talsano.surveys.traits

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user attribute set by the app. timestampMs is when it was set; throttledToMs, when not null,
 * is the time before which its change is not sent to the contacts API.
 */
@Serializable
data class UserTrait(
    val key: String,
    val value: String,
    @SerialName("timestamp_ms") val timestampMs: Long? = null,
    @SerialName("throttled_to_ms") var throttledToMs: Long? = null,
) {
    companion object {
        const val USER_ID = "user_id"
        const val USER_KEY = "user_key"
    }
}
