/*
 * Turns a survey id and an event body into a JSON POST: the URL provider gives the respondent
 * endpoint for that survey, and the serializer gives the body text. The uri argument is evaluated
 * first, so a missing workspace key throws IllegalStateException before any serialization.
 */
package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.infrastructure.environment.UrlProvider
import com.talsano.surveys.respondent.serializer.RespondentSerializer

internal class TalsanoRespondentRequestFactory(
    private val serializer: RespondentSerializer,
    private val urlProvider: UrlProvider,
) : RespondentRequestFactory {
    override fun createSurveySeenRequest(surveyId: String, body: SurveySeenRequestBody) = URLRequest(
        uri = urlProvider.resolveSurveySeenUrl(surveyId),
        method = "POST",
        body = serializer.serializeSurveySeenRequestBody(body),
    )

    override fun createQuestionAnsweredRequest(surveyId: String, body: QuestionAnsweredRequestBody) = URLRequest(
        uri = urlProvider.resolveQuestionAnsweredUrl(surveyId),
        method = "POST",
        body = serializer.serializeQuestionAnsweredRequestBody(body),
    )
}
