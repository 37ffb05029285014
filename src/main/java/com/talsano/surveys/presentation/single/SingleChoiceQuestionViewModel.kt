/*
 * Holds a single-choice question's state: the answer order, the chosen id, a comment per answer
 * and a flag that blocks auto-submit. The content view calls onAnswerSelected and
 * onCommentChanged. Each change fires onValidationChanged, so the page recomputes validationState,
 * which is rebuilt from the current fields on every read. getAnswer and toSavedState read the same
 * fields, and a bundle passed to the constructor restores them.
 */
package com.talsano.surveys.presentation.single

import android.os.Bundle
import androidx.core.os.bundleOf
import com.talsano.surveys.display.comments.AnswerComments
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.micro.QuestionOptionsShuffler
import com.talsano.surveys.presentation.base.micro.readContentSavedState
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.single.micro.MicroSurveyPointSingleContentView
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder

/**
 * View model for a single-choice question: one pick, and a comment per answer that offers one.
 * Picking an answer without a comment field submits a single-question page at once.
 */
internal class SingleChoiceQuestionViewModel(
    override val surveyPoint: SurveyQuestionSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    savedState: Bundle? = null,
) : QuestionViewModel {

    override val pointId: Long = surveyPoint.id
    override val answerType: SurveyAnswerType = SurveyAnswerType.SINGLE

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null

    private val savedContentState = savedState.readContentSavedState<MicroSurveyPointSingleContentView.SavedState>()
    /**
     * A saved order is passed in so a restored question keeps its order; toSavedState stores the
     * current ids as answerOrder.
     */
    private val orderedAnswers: List<QuestionPointAnswer> = QuestionOptionsShuffler.shuffleListIfNecessary(
        surveyPoint = surveyPoint,
        savedOptionsOrder = savedContentState?.answerOrder,
    )
    private var selectedAnswerId: Long? = savedContentState?.selectedAnswerId
    private var wasAnswerWithCommentSelectedFirst = savedContentState?.wasAnswerWithCommentSelectedFirst ?: false
    /**
     * Comments are stored per answer id, so switching answers keeps each one's text.
     */
    private val comments = AnswerComments<Long>().apply { restore(savedContentState?.commentsByAnswer.orEmpty()) }

    private val settings: SurveyPointSingleSettings
        get() = surveyPoint.settings as SurveyPointSingleSettings

    private val isCommentAvailable: Boolean
        get() = surveyPoint.isCommentAvailableFor(selectedAnswerId)

    /**
     * Only the selected answer's comment counts for validation and for the answer sent.
     */
    private val commentText: String
        get() = comments.textFor(selectedAnswerId)

    val bindingData: MicroSurveyPointSingleContentView.BindingData
        get() = MicroSurveyPointSingleContentView.BindingData(
            surveyPoint = surveyPoint,
            orderedAnswers = orderedAnswers,
            questionHeaderBindingData = QuestionHeaderBindingData.create(
                resolvedTexts = resolvedTexts,
                showQuestionLabel = surveyPoint.isMandatory,
                pointImage = surveyPoint.surveyPointImage,
            ),
            commentHint = resolvedTexts.commentHint,
        )

    override val validationState: QuestionValidationState
        get() = QuestionValidationStateBuilder.buildSingleChoiceValidationState(
            settings = settings,
            isAnswerSelected = selectedAnswerId != null,
            isCommentAvailable = isCommentAvailable,
            hasComment = commentText.isNotBlank(),
            wasAnswerWithCommentSelectedFirst = wasAnswerWithCommentSelectedFirst,
        )

    /**
     * Example: picking A, which offers a comment, sets the flag and requests no submit. Picking B,
     * which offers none, afterwards still requests none, because the flag is never cleared.
     * Picking B first requests auto-submit.
     */
    fun onAnswerSelected(answerId: Long) {
        selectedAnswerId = answerId
        if (isCommentAvailable) {
            wasAnswerWithCommentSelectedFirst = true
        }
        // Validation is announced before any auto-submit request.
        onValidationChanged?.invoke()
        if (!isCommentAvailable && !wasAnswerWithCommentSelectedFirst) {
            onAutoSubmitRequested?.invoke()
        }
    }

    fun onCommentChanged(answerId: Long, text: String) {
        // Validation is announced only when update reports a change.
        if (comments.update(answerId, text)) {
            onValidationChanged?.invoke()
        }
    }

    override fun getAnswer(): List<SurveyAnswer> {
        // With no selection, or an id not among the answers, the result is an empty list.
        val selectedAnswer = surveyPoint.answers.firstOrNull { it.id == selectedAnswerId } ?: return emptyList()
        // A blank comment, or one on an answer that offers no comment, is sent as null.
        val comment = commentText.takeIf { it.isNotBlank() && isCommentAvailable }
        return listOf(
            SurveyAnswer().apply {
                questionAnswerId = selectedAnswer.id
                content = selectedAnswer.possibleAnswer
                answer = selectedAnswer.possibleAnswer
                this.comment = comment
            }
        )
    }

    /**
     * Saves the comments of every answer, not just the selected one, so switching back after a
     * restore shows the earlier text.
     */
    override fun toSavedState(): Bundle = bundleOf(
        "SAVED_STATE" to MicroSurveyPointSingleContentView.SavedState(
            selectedAnswerId = selectedAnswerId,
            commentsByAnswer = comments.snapshot(),
            wasAnswerWithCommentSelectedFirst = wasAnswerWithCommentSelectedFirst,
            answerOrder = orderedAnswers.map { it.id },
        )
    )
}
