/*
 * Contract for turning the two respondent request bodies, survey seen and question answered, into
 * strings ready for sending.
 */
package com.talsano.surveys.respondent.serializer

import com.talsano.surveys.infrastructure.network.SurveySeenRequestBody
import com.talsano.surveys.infrastructure.network.QuestionAnsweredRequestBody

internal interface RespondentSerializer {

    fun serializeSurveySeenRequestBody(body: SurveySeenRequestBody): String

    fun serializeQuestionAnsweredRequestBody(body: QuestionAnsweredRequestBody): String
}
