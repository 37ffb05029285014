/*
 * Serializable JSON payload for a targeting evaluation request, carrying user, respondent, survey
 * IDs, audience IDs and metadata, each under its own JSON key.
 */
package com.talsano.surveys.infrastructure.network.contacts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for the backend targeting evaluation endpoint.
 */
@Serializable
class BackendTargetingRequestBody private constructor(
    @SerialName("user") val user: ContactsApiModels.User,
    @SerialName("respondent") val respondent: ContactsApiModels.Respondent,
    @SerialName("surveys") val surveys: List<String>,
    @SerialName("audiences") val audiences: List<Long>,
    @SerialName("metadata") val metadata: ContactsApiModels.Metadata,
) {
    /**
     * This is the only public constructor, so callers cannot supply their own metadata: it is
     * always built by ContactsApiModels.buildMetadata from a fixed string argument.
     */
    constructor(
        user: ContactsApiModels.User,
        respondent: ContactsApiModels.Respondent,
        surveys: List<String>,
        audiences: List<Long>,
    ) : this(user, respondent, surveys, audiences, ContactsApiModels.buildMetadata("1.0.0"))
}
