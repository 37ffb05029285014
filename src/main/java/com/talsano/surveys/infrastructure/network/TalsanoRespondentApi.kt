/*
 * Each call builds a POST through the request factory and sends it with the HTTP client, and the
 * response is discarded. HTTP and I/O failures propagate to the caller.
 */
package com.talsano.surveys.infrastructure.network

/**
 * Posts seen and answered events to the respondent host.
 */
internal class TalsanoRespondentApi(
    private val httpClient: TalsanoHttpClient,
    private val requestFactory: RespondentRequestFactory,
) : RespondentApi {
    override fun sendSurveySeen(surveyId: String, body: SurveySeenRequestBody) {
        httpClient.loadUrlResponse(requestFactory.createSurveySeenRequest(surveyId, body))
    }

    override fun sendQuestionAnswered(surveyId: String, body: QuestionAnsweredRequestBody) {
        httpClient.loadUrlResponse(requestFactory.createQuestionAnsweredRequest(surveyId, body))
    }
}
