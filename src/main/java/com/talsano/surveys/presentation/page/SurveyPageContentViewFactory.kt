/*
 * Decides from a raw answer-type string whether a page can show that question. It parses the
 * string into SurveyAnswerType and checks it against a fixed set that matches the holder types the
 * adapter can build.
 */
package com.talsano.surveys.presentation.page

import com.talsano.surveys.entities.survey.SurveyAnswerType

internal object SurveyPageContentViewFactory {

    /**
     * Supported answer types:
     * All types handled in [SurveyPageAdapter.createQuestionViewHolder].
     */
    private val supportedTypes = setOf(
        SurveyAnswerType.SINGLE,
        SurveyAnswerType.MULTIPLE,
        SurveyAnswerType.NPS,
        SurveyAnswerType.SMILEY_SCALE,
        SurveyAnswerType.CSAT,
        SurveyAnswerType.NUMERICAL,
        SurveyAnswerType.SHAPE,
        SurveyAnswerType.DATE,
        SurveyAnswerType.TEXT,
        SurveyAnswerType.MATRIX,
        SurveyAnswerType.FORM,
        SurveyAnswerType.FILE_UPLOAD,
        SurveyAnswerType.BUTTON_NEXT,
        SurveyAnswerType.BUTTON_LINK,
        SurveyAnswerType.BUTTON_CLOSE
    )

    /**
     * A string that SurveyAnswerType.fromString cannot map returns false. A new enum entry also
     * returns false until it is added to supportedTypes.
     */
    fun isSupportedType(answerType: String): Boolean {
        val type = SurveyAnswerType.fromString(answerType) ?: return false
        return type in supportedTypes
    }
}
