package com.talsano.surveys.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The survey visit an answer belongs to.
 */
@Serializable
data class VisitData(
    @SerialName("platform") val platform: String = "mobile",
    @SerialName("language") val language: String? = null,
    @SerialName("started_at") val startedAt: String? = null,
)

/**
 * The respondent who answers; traits are the user traits set by the app.
 */
@Serializable
data class VisitorData(
    @SerialName("uuid") val uuid: String,
    @SerialName("user_id") val userId: String? = null,
    @SerialName("traits") val traits: Map<String, String> = emptyMap(),
)
