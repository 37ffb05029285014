/*
 * Defines the kotlinx.serialization models for the contacts API, with JSON keys set by the
 * SerialName annotations. SurveyInteraction can be built from a domain interaction, and
 * buildMetadata pairs a version with a generated user agent.
 */
package com.talsano.surveys.infrastructure.network.contacts

import com.talsano.surveys.entities.models.ContactAction
import com.talsano.surveys.infrastructure.network.UserAgentBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ContactsApiModels {
    @Serializable
    data class Respondent(
        val uuid: String
    )

    @Serializable
    data class User(
        val id: String,
        val key: String
    )

    /**
     * The timestamp may be null here but not on Event, and it is written under the key "timestamp"
     * rather than timestampMs.
     */
    @Serializable
    data class Attribute(
        val name: String,
        val value: String,
        @SerialName("timestamp") val timestampMs: Long?
    )

    @Serializable
    data class Event(
        val name: String,
        @SerialName("timestamp") val timestampMs: Long
    )

    @Serializable
    data class Metadata(
        val version: String,
        @SerialName("user_agent") val userAgent: String
    )

    @Serializable
    data class SurveyInteraction(
        val id: String,
        @SerialName("timestamp") val timestampMs: Long,
        val type: SurveyInteractionType
    ) {
        /**
         * Copies the survey id and timestamp directly and maps the domain type through toApiModel.
         */
        constructor(interaction: ContactAction.SurveyInteraction.Interaction) : this(
            interaction.surveyId,
            interaction.timestampMs,
            toApiModel(interaction.type)
        )
    }

    /**
     * Each constant is serialized as its lowercase SerialName, such as "seen".
     */
    @Serializable
    enum class SurveyInteractionType {
        @SerialName("seen") SEEN,
        @SerialName("answered") ANSWERED,
        @SerialName("completed") COMPLETED,
        @SerialName("closed") CLOSED
    }

    companion object {
        /**
         * Calls UserAgentBuilder.build() on every invocation.
         */
        fun buildMetadata(version: String) = Metadata(version, UserAgentBuilder.build())
    }
}
