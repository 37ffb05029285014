/*
 * Holds the state of one smiley-scale question: the chosen answer id, comment text kept per
 * answer, and a flag recording that an answer allowing a comment was picked. The view calls
 * onAnswerSelected and onCommentChanged, which update that state and may fire onValidationChanged
 * and onAutoSubmitRequested. Validation, the submitted answer list and the saved Bundle are all
 * derived from these three fields. The constructor restores the fields from a Bundle made by
 * toSavedState.
 */
package com.talsano.surveys.presentation.smileyscale

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.talsano.surveys.display.comments.AnswerComments
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.smileyscale.micro.MicroSurveyPointSmileyScaleContentView
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder

internal class SmileyScaleQuestionViewModel internal constructor(
    override val surveyPoint: SurveyQuestionSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    savedState: Bundle? = null,
) : QuestionViewModel {

    override val pointId: Long = surveyPoint.id
    override val answerType: SurveyAnswerType = SurveyAnswerType.SMILEY_SCALE

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null

    private var selectedAnswerId: Long? = null
    private val comments = AnswerComments<Long>()
    /**
     * Only ever set to true, in onAnswerSelected or on restore, so after a comment-capable answer
     * is picked, switching to one without comments still blocks auto-submit.
     */
    private var wasAnswerWithCommentSelectedFirst: Boolean = false

    private val isCommentAvailable: Boolean
        get() = surveyPoint.isCommentAvailableFor(selectedAnswerId)

    private val canSubmitImmediately: Boolean
        get() = !isCommentAvailable && !wasAnswerWithCommentSelectedFirst

    private val settings: SurveyPointSmileyScaleSettings
        get() = surveyPoint.settings as SurveyPointSmileyScaleSettings

    private val commentText: String
        get() = comments.textFor(selectedAnswerId)

    /**
     * Rebuilt on every access from the point and resolved texts; it carries no selection or
     * comment state.
     */
    val bindingData: MicroSurveyPointSmileyScaleContentView.BindingData
        get() = MicroSurveyPointSmileyScaleContentView.BindingData(
            surveyPoint,
            QuestionHeaderBindingData.Factory.create(
                resolvedTexts,
                surveyPoint.isMandatory,
                surveyPoint.surveyPointImage,
            ),
            resolvedTexts.commentHint,
        )

    init {
        restoreFromSavedState(savedState)
    }

    private fun restoreFromSavedState(savedState: Bundle?) {
        if (savedState == null) return
        // The typed getParcelable overload exists only from API 33; older releases use the
        // deprecated call with a safe cast. A missing key or a value of another type leaves the
        // defaults unchanged.
        val state = if (Build.VERSION.SDK_INT >= 33) {
            savedState.getParcelable(
                "SAVED_STATE", MicroSurveyPointSmileyScaleContentView.SavedState::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            savedState.getParcelable<Parcelable>("SAVED_STATE") as? MicroSurveyPointSmileyScaleContentView.SavedState
        } ?: return
        selectedAnswerId = state.selectedAnswerId
        comments.restore(state.commentsByAnswer)
        wasAnswerWithCommentSelectedFirst = state.wasAnswerWithCommentSelectedFirst
    }

    fun onAnswerSelected(answerId: Long) {
        selectedAnswerId = answerId
        // The flag is set before the callbacks run, so listeners read the updated validation and
        // auto-submit state.
        if (isCommentAvailable) {
            wasAnswerWithCommentSelectedFirst = true
        }
        onValidationChanged?.invoke()
        // Auto-submit is requested only after the validation listener has run for the new
        // selection.
        if (canSubmitImmediately) {
            onAutoSubmitRequested?.invoke()
        }
    }

    fun onCommentChanged(text: String) {
        // The id may still be null here; the validation callback fires only when update returns
        // true.
        if (comments.update(selectedAnswerId, text)) {
            onValidationChanged?.invoke()
        }
    }

    override val validationState: QuestionValidationState
        get() = computeValidationState()

    private fun computeValidationState(): QuestionValidationState {
        return QuestionValidationStateBuilder.buildSmileyScaleValidationState(
            settings,
            isCommentAvailable,
            selectedAnswerId != null,
            commentText.isNotBlank(),
            wasAnswerWithCommentSelectedFirst,
        )
    }

    override fun getAnswer(): List<SurveyAnswer> {
        // Returns an empty list when nothing is selected or the stored id matches none of the
        // point's answers.
        val selectedId = selectedAnswerId ?: return emptyList()
        val selectedAnswer = surveyPoint.answers.firstOrNull { answer -> answer.id == selectedId } ?: return emptyList()
        // Null when the text is blank or the current answer does not allow comments.
        val comment = commentText.takeIf { it.isNotBlank() && isCommentAvailable }
        return listOf(
            SurveyAnswer().apply {
                questionAnswerId = selectedAnswer.id
                // The same possibleAnswer value fills both content and answer.
                content = selectedAnswer.possibleAnswer
                answer = selectedAnswer.possibleAnswer
                this.comment = comment
            },
        )
    }

    /**
     * Uses the same key that restoreFromSavedState reads.
     */
    override fun toSavedState(): Bundle = bundleOf(
        "SAVED_STATE" to MicroSurveyPointSmileyScaleContentView.SavedState(
            selectedAnswerId,
            comments.snapshot(),
            wasAnswerWithCommentSelectedFirst,
        ),
    )
}
