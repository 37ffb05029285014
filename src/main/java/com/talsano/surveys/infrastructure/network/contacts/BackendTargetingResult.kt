/*
 * Serializable targeting response that holds per-survey and per-audience results, each list read
 * from its matching JSON key.
 */
package com.talsano.surveys.infrastructure.network.contacts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BackendTargetingResult(
    @SerialName("surveys") val surveys: List<BackendTargetingSurveyResult>,
    @SerialName("audiences") val audiences: List<BackendTargetingAudienceResult>,
)
