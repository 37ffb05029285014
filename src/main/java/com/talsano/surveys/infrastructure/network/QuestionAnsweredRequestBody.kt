/*
 * Request body for reporting an answered survey question, built by copying the fields of a
 * RespondentEvent.QuestionAnswered. SerialName annotations give the wire names, and each
 * integration payload is encoded through IntegrationPayloadSerializer.
 */
package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.IntegrationPayload
import com.talsano.surveys.ResponseAttribute
import com.talsano.surveys.entities.models.RespondentEvent
import com.talsano.surveys.infrastructure.serialization.IntegrationPayloadSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The public constructor never passes version, so every body built from an event carries "4.1".
 */
@kotlinx.serialization.Serializable
internal class QuestionAnsweredRequestBody private constructor(
    val version: String = "4.1",
    @SerialName("response_uuid")
    val responseUuid: String,
    @SerialName("survey_point_id")
    val surveyPointId: Long,
    @SerialName("visitor")
    val visitorData: VisitorData,
    @SerialName("visit")
    val visitData: VisitData,
    @SerialName("visit_points")
    val responses: List<SurveyAnswer>?,
    val overwrite: Boolean,
    val integrations: Map<String, @Serializable(IntegrationPayloadSerializer::class) IntegrationPayload>,
    @SerialName("disclaimer_accepted")
    val disclaimerAccepted: Boolean?,
    @SerialName("response_attributes")
    val responseAttributes: List<ResponseAttribute>?
) {
    /**
     * Copies each value from the event unchanged, so the nullable responses, disclaimer flag and
     * response attributes stay null whenever the event holds null.
     */
    constructor(event: RespondentEvent.QuestionAnswered) : this(
        responseUuid = event.responseUuid,
        surveyPointId = event.surveyPointId,
        visitorData = event.visitorData,
        visitData = event.visitData,
        responses = event.responses,
        overwrite = event.overwrite,
        integrations = event.integrations,
        disclaimerAccepted = event.disclaimerAccepted,
        responseAttributes = event.responseAttributes
    )
}
