/*
 * Declares the fields that the CSAT, numerical, shape and smiley settings classes share:
 * range-based routing rules, the comment box label and mandatory flag, and the left and right
 * texts.
 */
package com.talsano.surveys.entities.survey.questions.question.rating

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic

/**
 * Settings shared by the scale questions (CSAT, numerical, shape, smiley).
 */
interface SurveyPointRatingSettings : SurveyQuestionPointSettings {
    val logic: List<SurveyPointRangeLogic>
    val commentLabel: String?
    val isCommentMandatory: Boolean
    val leftText: String?
    val rightText: String?
}
