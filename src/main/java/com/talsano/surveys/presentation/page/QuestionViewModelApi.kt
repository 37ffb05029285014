package com.talsano.surveys.presentation.page

import android.os.Bundle
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer

/**
 * One question on a page: its state, validation and answer, and the callbacks the page listens to.
 */
internal interface QuestionViewModel {
    val surveyPoint: SurveyPoint
    val pointId: Long
    val answerType: SurveyAnswerType
    val validationState: QuestionValidationState
    var onValidationChanged: (() -> Unit)?
    var onAutoSubmitRequested: (() -> Unit)?

    fun getAnswer(): List<SurveyAnswer>

    fun toSavedState(): Bundle
}

/**
 * A question holding work (coroutines, uploads) that must stop when its page goes away.
 */
internal interface DisposableQuestion {
    fun dispose()
}

/**
 * Rows of a page list: questions, then (in landscape) disclaimer, submit and footer rows.
 */
internal sealed class PageItem {
    data class Question(val viewModel: QuestionViewModel) : PageItem()
    data class Disclaimer(val settings: DisclaimerSettings, val accepted: Boolean) : PageItem()
    data class Submit(val config: com.talsano.surveys.presentation.widget.SubmitViewConfiguration, val validationState: QuestionValidationState) : PageItem()
    object Footer : PageItem()
}

/**
 * The answers of every question on a submitted page, and the disclaimer checkbox state (null when
 * the checkbox is not shown).
 */
internal data class SurveyPageAnswer(
    val pointAnswers: List<PointAnswer>,
    val disclaimerCheckboxState: Boolean?,
) {
    data class PointAnswer(val pointId: Long, val answers: List<SurveyAnswer>)
}

/**
 * How a page is presented: full screen or popup, with or without the footer and navigation
 * buttons, and whether it shows the survey's first point.
 */
internal data class SurveyPageConfiguration(
    val isFullScreen: Boolean,
    val isFooterVisible: Boolean,
    val isFirstSurveyPoint: Boolean,
    val hasNavigationButtons: Boolean,
)
