/*
 * Encodes both respondent request bodies to JSON strings through one injected Json instance, so
 * that instance's configuration decides the formatting, default values and naming in the output.
 */
package com.talsano.surveys.respondent.serializer

import com.talsano.surveys.infrastructure.network.SurveySeenRequestBody
import com.talsano.surveys.infrastructure.network.QuestionAnsweredRequestBody
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class TalsanoRespondentSerializer(
    private val jsonSerialization: Json
) : RespondentSerializer {

    override fun serializeSurveySeenRequestBody(
        body: SurveySeenRequestBody
    ): String = jsonSerialization.encodeToString(body)

    override fun serializeQuestionAnsweredRequestBody(
        body: QuestionAnsweredRequestBody
    ): String = jsonSerialization.encodeToString(body)
}
