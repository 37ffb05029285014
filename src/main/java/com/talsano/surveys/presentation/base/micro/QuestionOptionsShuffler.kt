/*
 * Orders a question's answers for display. A saved order is reused when possible. Otherwise
 * answers are shuffled according to single, multiple or matrix settings, optionally keeping the
 * last answer in place.
 */
package com.talsano.surveys.presentation.base.micro

import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import java.util.Collections

internal object QuestionOptionsShuffler {

    /**
     * A saved order (from a restored state) is kept, so a shuffled order survives recreation. It
     * is used only when it still names every answer; otherwise a new order is made.
     */
    fun shuffleListIfNecessary(
        surveyPoint: SurveyQuestionSurveyPoint,
        savedOptionsOrder: List<Long>?,
    ): List<QuestionPointAnswer> {
        if (savedOptionsOrder != null) {
            val answersById = surveyPoint.answers.associateBy { it.id }
            // Unknown ids are dropped; with answers 1, 2, 3, a saved [3, 1, 2] gives 3, 1, 2,
            // while [3, 1] has size 2 and falls through to a new order.
            val restored = savedOptionsOrder.mapNotNull { answersById[it] }
            if (restored.size == surveyPoint.answers.size) return restored
        }
        return shuffleListIfNecessary(surveyPoint)
    }

    fun shuffleListIfNecessary(
        point: SurveyQuestionSurveyPoint,
        shuffle: (List<*>) -> Unit = { Collections.shuffle(it) }
    ): List<QuestionPointAnswer> {
        val settings: SurveyQuestionPointSettings = point.settings
        // An empty list is returned as is, before removeAt or last() could run on it.
        if (point.answers.isEmpty()) return point.answers

        // Nullable because the settings flags can be null; the == true checks below treat null as
        // off.
        var isShuffleEnabled: Boolean? = false
        var isShuffleExceptLastAnswer: Boolean? = false

        // Other settings types leave both flags false, so the original order is returned.
        if (settings is SurveyPointSingleSettings) {
            isShuffleEnabled = settings.randomizeAnswers
            isShuffleExceptLastAnswer = settings.randomizeExceptLast
        }

        if (settings is SurveyPointMultipleSettings) {
            isShuffleEnabled = settings.randomizeAnswers
            isShuffleExceptLastAnswer = settings.randomizeExceptLast
        }

        if (settings is SurveyPointMatrixSettings) {
            isShuffleEnabled = settings.randomizeAnswers
            isShuffleExceptLastAnswer = settings.randomizeExceptLast
        }

        val isShuffleRandomizationNeeded = isShuffleEnabled == true
        if (!isShuffleRandomizationNeeded) return point.answers

        // Copied so point.answers itself is never reordered.
        val options = ArrayList(point.answers)

        if (isShuffleExceptLastAnswer == true) {
            // For example, A, B, C, D with except-last shuffles only A, B, C and then appends D.
            options.removeAt(options.lastIndex)
        }

        shuffle(options)

        if (isShuffleExceptLastAnswer == true) {
            // point.answers.last() is the same element removed above.
            options.add(point.answers.last())
        }

        return options
    }
}
