/*
 * Models queued contacts-API changes as a sealed hierarchy that serializes polymorphically. Each
 * encoded action carries its subclass SerialName as its type name, and decoding uses that name to
 * choose the subclass. All three kinds name the user by id, key and respondent uuid. The event and
 * interaction kinds also carry a batch of timestamped entries.
 */
package com.talsano.surveys.entities.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A change to send to the contacts API, queued until it is sent.
 */
@Serializable
sealed class ContactAction {
    abstract val userId: String
    abstract val userKey: String
    abstract val respondentUuid: String

    /**
     * Changing a SerialName means actions already encoded under the old name no longer decode.
     */
    @Serializable
    @SerialName("invoke_event")
    data class InvokeEvent(
        override val userId: String,
        override val userKey: String,
        override val respondentUuid: String,
        val events: List<Event>,
    ) : ContactAction() {
        @Serializable
        data class Event(val name: String, val timestampMs: Long)
    }

    @Serializable
    @SerialName("verify_user")
    data class VerifyUser(
        override val userId: String,
        override val userKey: String,
        override val respondentUuid: String,
    ) : ContactAction()

    @Serializable
    @SerialName("survey_interaction")
    data class SurveyInteraction(
        override val userId: String,
        override val userKey: String,
        override val respondentUuid: String,
        val interactions: List<Interaction>,
    ) : ContactAction() {
        @Serializable
        data class Interaction(val surveyId: String, val timestampMs: Long, val type: InteractionType)

        /**
         * The enum is encoded by constant name, so renaming a constant changes the value that is
         * stored and sent.
         */
        enum class InteractionType { SEEN, ANSWERED, COMPLETED, CLOSED }
    }
}
