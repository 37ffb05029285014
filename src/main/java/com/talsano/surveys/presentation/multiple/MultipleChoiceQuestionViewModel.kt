/*
 * Holds the selections and per-answer comments for one multiple-choice question, and derives its
 * validation state, limit error, submitted answers and saved bundle from them. The answer order is
 * fixed at construction, either from the saved bundle or from the shuffler. The same bundle then
 * restores selections and comments in init. Toggle and comment handlers change the two shared
 * collections and fire onValidationChanged. Validation, limit error and answers are recomputed
 * from those collections on every read. toSavedState writes the "SAVED_STATE" key that both
 * restore paths read.
 */
package com.talsano.surveys.presentation.multiple

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf

import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.isSatisfiedBy
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.micro.QuestionOptionsShuffler
import com.talsano.surveys.presentation.multiple.micro.MicroSurveyPointMultipleContentView
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder

internal class MultipleChoiceQuestionViewModel(
    override val surveyPoint: SurveyQuestionSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    savedState: Bundle? = null
) : QuestionViewModel {

    override val pointId: Long = surveyPoint.id
    override val answerType: SurveyAnswerType = SurveyAnswerType.MULTIPLE
    /**
     * Built before init runs and uses only surveyPoint and the bundle, so it must not depend on
     * the selection collections declared below.
     */
    private val orderedAnswers: List<QuestionPointAnswer> = createOrderedAnswers(savedState)

    /**
     * The cast is repeated on each access and throws ClassCastException if the point carries
     * another settings type.
     */
    private val settings: SurveyPointMultipleSettings
        get() = surveyPoint.settings as SurveyPointMultipleSettings

    private val selectedIds: MutableSet<Long> = mutableSetOf()
    private val commentsByAnswerId: MutableMap<Long, String> = mutableMapOf()

    override var onValidationChanged: (() -> Unit)? = null

    override val validationState: QuestionValidationState
        get() = computeValidationState()

    override var onAutoSubmitRequested: (() -> Unit)? = null

    /**
     * Must stay below selectedIds and commentsByAnswerId: initializers run in declaration order,
     * and restoring earlier would touch collections that are not yet created.
     */
    init {
        restoreFromSavedState(savedState)
    }

    /**
     * The header marks the question as required when it is mandatory or when a selection-limit
     * text exists.
     */
    fun getBindingData(): MicroSurveyPointMultipleContentView.BindingData = MicroSurveyPointMultipleContentView.BindingData(
        surveyPoint,
        orderedAnswers,
        QuestionHeaderBindingData.Factory.create(
            headerTexts,
            surveyPoint.isMandatory || selectionInformation.isNotBlank(),
            surveyPoint.surveyPointImage
        ),
        resolvedTexts.commentHint
    )

    val selectedAnswerIds: Set<Long>
        get() = selectedIds.toSet()

    /**
     * Filtering orderedAnswers keeps display order rather than the order of clicks, and silently
     * drops restored ids that are no longer among the answers.
     */
    private val selectedAnswers: List<QuestionPointAnswer>
        get() = orderedAnswers.filter { selectedIds.contains(it.id) }

    private val selectedSingleSelectionAnswer: QuestionPointAnswer?
        get() = selectedAnswers.find { it.singleSelection == true }

    private val isSingleSelectionAnswerSelected: Boolean
        get() = selectedSingleSelectionAnswer != null

    val selectionLimitError: SelectionLimitError?
        get() = computeSelectionLimitError()

    private val selectionInformation: String
        get() = settings.selectionLimitOrDefault.text

    /**
     * When the limit text is blank, the header keeps the original question label; otherwise the
     * limit text replaces it.
     */
    private val headerTexts: ResolvedQuestionTexts
        get() = resolvedTexts.copy(
            questionLabel = selectionInformation.ifBlank { resolvedTexts.questionLabel }
        )

    private fun restoreFromSavedState(savedState: Bundle?) {
        if (savedState == null) return
        val state = if (Build.VERSION.SDK_INT >= 33) {
            savedState.getParcelable("SAVED_STATE", MicroSurveyPointMultipleContentView.SavedState::class.java)
        } else {
            // Before API 33 the untyped getter is used; a parcelable of another type becomes null
            // through the safe cast, and restoring is skipped.
            savedState.getParcelable<Parcelable>("SAVED_STATE") as? MicroSurveyPointMultipleContentView.SavedState
        }
        if (state == null) return
        // Selection and comment are restored independently, so an unselected answer can keep a
        // typed comment; empty comments are not stored.
        state.answerItemStates.forEach { (answerId, itemState) ->
            if (itemState.isSelected) {
                selectedIds.add(answerId)
            }
            if (itemState.comment.isNotEmpty()) {
                commentsByAnswerId[answerId] = itemState.comment
            }
        }
    }

    /**
     * An id missing from orderedAnswers yields null here and falls through to the regular toggle,
     * which still adds it to selectedIds.
     */
    fun onAnswerToggled(answerId: Long) {
        val clickedAnswer = orderedAnswers.find { it.id == answerId }
        if (clickedAnswer?.singleSelection == true) {
            toggleSingleSelectionAnswer(answerId)
        } else {
            toggleRegularAnswer(answerId)
        }
        onValidationChanged?.invoke()
    }

    // A single-selection answer replaces every other selection.
    private fun toggleSingleSelectionAnswer(answerId: Long) {
        // Example: with {1, 2} selected, tapping single-selection answer 5 leaves {5}; tapping 5
        // again leaves {}.
        val wasSelected = answerId in selectedIds
        if (wasSelected) {
            selectedIds.remove(answerId)
        } else {
            selectedIds.clear()
            selectedIds.add(answerId)
        }
    }

    private fun toggleRegularAnswer(answerId: Long) {
        val wasSelected = answerId in selectedIds
        if (wasSelected) {
            selectedIds.remove(answerId)
        } else {
            // Example: with single-selection answer 5 selected, tapping regular answer 2 changes
            // {5} to {2}.
            deselectSingleSelectionAnswer()
            selectedIds.add(answerId)
        }
    }

    private fun deselectSingleSelectionAnswer() {
        selectedSingleSelectionAnswer?.let { singleAnswer ->
            selectedIds.remove(singleAnswer.id)
        }
    }

    /**
     * Stores the comment even when blank or when the answer is unselected; the comment survives
     * deselection and reappears on reselect.
     */
    fun onCommentChanged(answerId: Long, comment: String) {
        commentsByAnswerId[answerId] = comment
        onValidationChanged?.invoke()
    }

    private fun createOrderedAnswers(savedState: Bundle?): List<QuestionPointAnswer> {
        var savedAnswerIds: List<Long>? = null
        if (savedState != null) {
            val state = if (Build.VERSION.SDK_INT >= 33) {
                savedState.getParcelable("SAVED_STATE", MicroSurveyPointMultipleContentView.SavedState::class.java)
            } else {
                savedState.getParcelable<Parcelable>("SAVED_STATE") as? MicroSurveyPointMultipleContentView.SavedState
            }
            savedAnswerIds = state?.answerOrder
        }

        // Passing the saved ids lets a restored screen keep the earlier order instead of shuffling
        // again.
        return QuestionOptionsShuffler.shuffleListIfNecessary(surveyPoint, savedAnswerIds)
    }

    private fun computeValidationState(): QuestionValidationState {
        // Only selected answers that allow comments are checked; all() on an empty list is true,
        // so a selection without commentable answers passes.
        val commentsValid = selectedAnswers
            .filter { it.addingCommentAvailable == true }
            .all { commentsByAnswerId[it.id]?.isNotBlank() == true }

        return QuestionValidationStateBuilder.buildMultipleChoiceValidationState(
            settings,
            selectedAnswers.size,
            isSingleSelectionAnswerSelected,
            commentsValid
        )
    }

    private fun computeSelectionLimitError(): SelectionLimitError? {
        val limit = settings.selectionLimitOrDefault
        // Null means no error to show; otherwise the limit itself picks the error variant.
        val valid = limit.isSatisfiedBy(selectedAnswers.size, isSingleSelectionAnswerSelected)
        return if (valid) null else SelectionLimitError.from(limit)
    }

    /**
     * Emits one SurveyAnswer per selected answer in display order; the comment is null when it is
     * blank or commenting is disabled for that answer.
     */
    override fun getAnswer(): List<SurveyAnswer> = selectedAnswers.map { answer ->
        val hasAddingCommentEnabled = answer.addingCommentAvailable == true
        val comment = commentsByAnswerId[answer.id].orEmpty()
            .takeIf { it.isNotBlank() && hasAddingCommentEnabled }
        SurveyAnswer().apply {
            questionAnswerId = answer.id
            this.answer = answer.possibleAnswer.orEmpty()
            this.comment = comment
        }
    }

    /**
     * Covers every answer of the survey point, not only the selected ones, so unselected answers
     * are saved with isSelected false plus any comment.
     */
    override fun toSavedState(): Bundle {
        val savedState = MicroSurveyPointMultipleContentView.SavedState(
            answerItemStates = surveyPoint.answers.associate { answer ->
                answer.id to MicroSurveyPointMultipleContentView.AnswerItemState(
                    isSelected = answer.id in selectedIds,
                    comment = commentsByAnswerId[answer.id].orEmpty()
                )
            },
            answerOrder = orderedAnswers.map { it.id }
        )

        return bundleOf("SAVED_STATE" to savedState)
    }
}
