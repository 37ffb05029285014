package com.talsano.surveys.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Same platform string EventSuggestionRequestBody sends as its type field.
 */
private const val PLATFORM = "mobile"

/**
 * Tells the survey host that this respondent runs the SDK at sdkVersion.
 */
@Serializable
internal class InstalledRequestBody private constructor(
    @SerialName("respondent_uuid") val respondentUuid: String,
    @SerialName("sdk_version") val sdkVersion: String,
    val platform: String,
) {
    constructor(respondentUuid: String, sdkVersion: String) : this(respondentUuid, sdkVersion, PLATFORM)
}
