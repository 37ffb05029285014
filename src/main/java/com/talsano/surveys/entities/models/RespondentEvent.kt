/*
 * Defines the two respondent events as a sealed serializable hierarchy, so kotlinx.serialization
 * can encode either one polymorphically, tagging it with its serial name ("answered" or "seen")
 * and writing fields under the snake_case names given in each SerialName.
 */
package com.talsano.surveys.entities.models

import com.talsano.surveys.IntegrationPayload
import com.talsano.surveys.ResponseAttribute
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.network.VisitData
import com.talsano.surveys.infrastructure.network.VisitorData
import com.talsano.surveys.infrastructure.serialization.IntegrationPayloadSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the interface is sealed, the serializer knows both subclasses without registering a
 * module.
 */
@Serializable
sealed interface RespondentEvent {

    /**
     * The "responses" property goes out as "visit_points". Each integrations map value is encoded
     * with IntegrationPayloadSerializer. The last two fields are nullable, so null is a legal
     * value for them.
     */
    @Serializable
    @SerialName("answered")
    data class QuestionAnswered(
        @SerialName("survey_id")
        val surveyId: String,
        @SerialName("response_uuid")
        val responseUuid: String,
        @SerialName("survey_point_id")
        val surveyPointId: Long,
        @SerialName("visitor")
        val visitorData: VisitorData,
        @SerialName("visit")
        val visitData: VisitData,
        @SerialName("visit_points")
        val responses: List<SurveyAnswer>,
        @SerialName("overwrite")
        val overwrite: Boolean,
        @SerialName("integrations")
        val integrations: Map<String, @Serializable(with = IntegrationPayloadSerializer::class) IntegrationPayload>,
        @SerialName("disclaimer_accepted")
        val disclaimerAccepted: Boolean?,
        @SerialName("response_attributes")
        val responseAttributes: List<ResponseAttribute>?,
    ) : RespondentEvent

    /**
     * Carries two separate string identifiers, "id" and "survey_id", plus a first-seen flag.
     */
    @Serializable
    @SerialName("seen")
    data class SurveySeen(
        @SerialName("id")
        val id: String,
        @SerialName("survey_id")
        val surveyId: String,
        @SerialName("survey_first_seen")
        val surveyFirstSeen: Boolean,
    ) : RespondentEvent
}
