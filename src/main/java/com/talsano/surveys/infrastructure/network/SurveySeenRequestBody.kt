/*
 * Request bodies for the respondent seen and answered endpoints, built from recorded events by the
 * toRequestBody extensions.
 */
package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.entities.models.RespondentEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * platform is "mobile" unless a caller passes another value.
 */
@Serializable
internal class SurveySeenRequestBody(
    @SerialName("respondent_uuid") val respondentUuid: String,
    @SerialName("survey_first_seen") val surveyFirstSeen: Boolean,
    val platform: String = "mobile",
)

/**
 * The seen event's id is the respondent uuid it was recorded for.
 */
internal fun RespondentEvent.SurveySeen.toRequestBody() = SurveySeenRequestBody(id, surveyFirstSeen)

internal fun RespondentEvent.QuestionAnswered.toRequestBody() = QuestionAnsweredRequestBody(this)
