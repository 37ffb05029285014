/*
 * Declares the calls that report a survey as seen or a question as answered for a survey id; each
 * call may fail with the exceptions listed in @Throws.
 */
package com.talsano.surveys.infrastructure.network

import java.io.IOException
import java.net.URISyntaxException

internal interface RespondentApi {
    @Throws(HttpException::class, IOException::class, URISyntaxException::class)
    fun sendSurveySeen(surveyId: String, body: SurveySeenRequestBody)

    @Throws(HttpException::class, IOException::class, URISyntaxException::class)
    fun sendQuestionAnswered(surveyId: String, body: QuestionAnsweredRequestBody)
}
