package com.talsano.surveys.entities.survey.questions

import android.os.Parcelable

/**
 * One point (question or call to action) of a survey. answerType is the raw string of
 * SurveyAnswerType.
 */
abstract class SurveyPoint : Parcelable {
    abstract val id: Long
    abstract val answerType: String
    abstract val content: String
    abstract val introduction: String?
    abstract val isMandatory: Boolean
    abstract val surveyPointImage: SurveyPointImage?
}
