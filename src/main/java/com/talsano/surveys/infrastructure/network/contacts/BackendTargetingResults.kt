/*
 * Decoded backend targeting results, one type per survey and one per audience, plus the mapping of
 * contact survey interactions to their API enum.
 */
package com.talsano.surveys.infrastructure.network.contacts

import com.talsano.surveys.entities.models.ContactAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether the backend lets survey id be shown to this contact.
 */
@Serializable
data class BackendTargetingSurveyResult(
    @SerialName("id") val id: String,
    @SerialName("eligible") val eligible: Boolean,
)

/**
 * Whether this contact belongs to audience id.
 */
@Serializable
data class BackendTargetingAudienceResult(
    @SerialName("id") val id: Long,
    @SerialName("member") val member: Boolean,
)

/**
 * Maps each interaction type to the API value of the same name. The when has no else branch, so a
 * new InteractionType value stops this from compiling until it is mapped.
 */
internal fun toApiModel(type: ContactAction.SurveyInteraction.InteractionType): ContactsApiModels.SurveyInteractionType =
    when (type) {
        ContactAction.SurveyInteraction.InteractionType.SEEN -> ContactsApiModels.SurveyInteractionType.SEEN
        ContactAction.SurveyInteraction.InteractionType.ANSWERED -> ContactsApiModels.SurveyInteractionType.ANSWERED
        ContactAction.SurveyInteraction.InteractionType.COMPLETED -> ContactsApiModels.SurveyInteractionType.COMPLETED
        ContactAction.SurveyInteraction.InteractionType.CLOSED -> ContactsApiModels.SurveyInteractionType.CLOSED
    }
