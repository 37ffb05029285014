/*
 * Builds a URLRequest from a survey id and request body for the seen and answered calls; building
 * may throw URISyntaxException.
 */
package com.talsano.surveys.infrastructure.network

import java.net.URISyntaxException

internal interface RespondentRequestFactory {
    @Throws(URISyntaxException::class)
    fun createSurveySeenRequest(surveyId: String, body: SurveySeenRequestBody): URLRequest

    @Throws(URISyntaxException::class)
    fun createQuestionAnsweredRequest(surveyId: String, body: QuestionAnsweredRequestBody): URLRequest
}
