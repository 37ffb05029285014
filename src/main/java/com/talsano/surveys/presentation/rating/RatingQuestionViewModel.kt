/*
 * Holds one rating question's state: the selected answer, the comments typed per answer, and
 * whether an answer that takes a comment has been picked. The view calls onAnswerSelected and
 * onCommentChanged. These fire onValidationChanged and, when no comment is involved,
 * onAutoSubmitRequested. Validation state, binding data and the submitted answer are all computed
 * on demand from that state. toSavedState and the savedState constructor argument carry the state
 * through a Bundle as a RatingContentSavedState.
 */
package com.talsano.surveys.presentation.rating

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.talsano.surveys.display.comments.AnswerComments
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.SurveyPointRatingSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder

internal class RatingQuestionViewModel(
    override val surveyPoint: SurveyQuestionSurveyPoint,
    override val answerType: SurveyAnswerType,
    private val resolvedTexts: ResolvedQuestionTexts,
    savedState: Bundle? = null
) : QuestionViewModel {

    override val pointId: Long = surveyPoint.id

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null

    private var selectedAnswerId: Long? = null
    /**
     * onAnswerSelected only ever sets this to true. After an answer that takes a comment has been
     * chosen, later answers without one no longer auto-submit.
     */
    private var wasAnswerWithCommentSelectedFirst: Boolean = false
    private val comments: AnswerComments<Long> = AnswerComments()

    /**
     * This block must stay below the fields above. It writes to them, and fields declared after it
     * would be initialized later and overwrite the restored values.
     */
    init {
        restoreFromSavedState(savedState)
    }

    override val validationState: QuestionValidationState
        get() = computeValidationState()

    override fun toSavedState(): Bundle = bundleOf(
        RatingContentSavedState.KEY to RatingContentSavedState(
            selectedAnswerId = selectedAnswerId,
            commentsByAnswer = comments.snapshot(),
            wasAnswerWithCommentSelectedFirst = wasAnswerWithCommentSelectedFirst
        )
    )

    val bindingData: RatingContentBindingData
        get() = RatingContentBindingData(
            surveyPoint = surveyPoint,
            questionHeaderBindingData = QuestionHeaderBindingData.create(
                resolvedTexts = resolvedTexts,
                showQuestionLabel = surveyPoint.isMandatory,
                pointImage = surveyPoint.surveyPointImage
            ),
            commentHint = resolvedTexts.commentHint
        )

    private val isCommentAvailable: Boolean
        get() = surveyPoint.isCommentAvailableFor(selectedAnswerId)

    /**
     * For example, picking an answer with a comment and then one without it sets the flag, so no
     * auto-submit happens.
     */
    private val canSubmitImmediately: Boolean
        get() = !isCommentAvailable && !wasAnswerWithCommentSelectedFirst

    private val settings: SurveyPointRatingSettings
        get() = surveyPoint.settings as SurveyPointRatingSettings

    private val commentText: String
        get() = comments.textFor(selectedAnswerId)

    private fun restoreFromSavedState(savedState: Bundle?) {
        savedState?.let {
            // API 33 added the typed getParcelable overload. Older versions use the deprecated
            // call with a safe cast, so a value of the wrong type restores nothing.
            val restored = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(RatingContentSavedState.KEY, RatingContentSavedState::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(RatingContentSavedState.KEY) as? RatingContentSavedState
            }
            restored?.let { saved ->
                selectedAnswerId = saved.selectedAnswerId
                comments.restore(saved.commentsByAnswer)
                wasAnswerWithCommentSelectedFirst = saved.wasAnswerWithCommentSelectedFirst
            }
        }
    }

    fun onAnswerSelected(answerId: Long) {
        selectedAnswerId = answerId
        if (isCommentAvailable) wasAnswerWithCommentSelectedFirst = true
        onValidationChanged?.invoke()
        // Validation listeners are notified first, so their state is current before any
        // auto-submit.
        if (canSubmitImmediately) onAutoSubmitRequested?.invoke()
    }

    fun onCommentChanged(text: String) {
        // Only dispatch if the comment actually changed
        if (comments.update(selectedAnswerId, text)) {
            onValidationChanged?.invoke()
        }
    }

    private fun computeValidationState(): QuestionValidationState =
        QuestionValidationStateBuilder.buildRatingValidationState(
            settings = settings,
            isAnyOptionSelected = selectedAnswerId != null,
            isCommentAvailable = isCommentAvailable,
            isCommentNonBlank = commentText.isNotBlank(),
            wasAnswerWithCommentSelectedFirst = wasAnswerWithCommentSelectedFirst
        )

    override fun getAnswer(): List<SurveyAnswer> {
        // No selection, or an id that is not among the point's answers, yields an empty list.
        val currentAnswerId = selectedAnswerId ?: return emptyList()
        val selectedConfig = surveyPoint.answers.firstOrNull { it.id == currentAnswerId }
            ?: return emptyList()
        // Blank text becomes null. Any text also becomes null when the selected answer takes no
        // comment.
        val currentComment = commentText.takeIf { it.isNotBlank() && isCommentAvailable }

        return listOf(
            SurveyAnswer().apply {
                questionAnswerId = selectedConfig.id
                answer = selectedConfig.possibleAnswer
                comment = currentComment
            }
        )
    }
}
