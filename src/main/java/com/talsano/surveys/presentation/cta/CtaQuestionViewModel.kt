/*
 * Backs a call-to-action question, which takes no user input. Its answer is always a single
 * SurveyAnswer with ctaSuccess set to true, and its saved state is an empty Bundle because nothing
 * is entered. The answer type is read from the survey point. Construction fails if that string is
 * not a known SurveyAnswerType.
 */
package com.talsano.surveys.presentation.cta

import android.os.Bundle
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.cta.micro.MicroSurveyPointCtaContentView
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData

internal class CtaQuestionViewModel(
    override val surveyPoint: SurveyCtaSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts
) : QuestionViewModel {

    override val pointId: Long = surveyPoint.id
    /**
     * error throws IllegalStateException, so an unknown answer type stops the view model from
     * being created.
     */
    override val answerType: SurveyAnswerType =
        SurveyAnswerType.fromString(surveyPoint.answerType)
            ?: error("CTA survey point has an unsupported answer type: ${surveyPoint.answerType}")

    /**
     * Built once and never recomputed; this class never invokes onValidationChanged.
     */
    override val validationState = QuestionValidationState(true, false)

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null

    /**
     * Rebuilt on each read, with the header always marked not mandatory.
     */
    val bindingData: MicroSurveyPointCtaContentView.BindingData
        get() = MicroSurveyPointCtaContentView.BindingData(
            QuestionHeaderBindingData.Factory.create(
                resolvedTexts,
                false,
                surveyPoint.surveyPointImage
            )
        )

    /**
     * Each call returns a new one-element list, whatever the user did.
     */
    override fun getAnswer(): List<SurveyAnswer> = listOf(
        SurveyAnswer().apply { this.ctaSuccess = true }
    )

    override fun toSavedState(): Bundle = Bundle()
}
