/*
 * Holds the answers for one matrix survey question, where each row picks one column of the
 * settings' scale and can keep a separate comment for each column. At construction, the row order
 * and the state of each row are restored from a Bundle under the "SAVED_STATE" key, and
 * toSavedState writes the same key back. The UI callbacks change the row map through
 * updateRowState and call onValidationChanged. validationState and getAnswer read the map again on
 * every access. orderedAnswers must be built before rowStateByAnswerId, because the row map is
 * keyed from it.
 */
package com.talsano.surveys.presentation.matrix

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.matrix.MatrixColumn
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.micro.QuestionOptionsShuffler
import com.talsano.surveys.presentation.matrix.micro.MicroSurveyPointMatrixContentView
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder

internal class MatrixQuestionViewModel(
    override val surveyPoint: SurveyQuestionSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    savedState: Bundle? = null,
) : QuestionViewModel {

    override val pointId: Long = surveyPoint.id
    override val answerType: SurveyAnswerType = SurveyAnswerType.MATRIX

    override var onAutoSubmitRequested: (() -> Unit)? = null
    override var onValidationChanged: (() -> Unit)? = null

    /**
     * Declared before rowStateByAnswerId on purpose: property initializers run in declaration
     * order, so moving this below would make createInitialRowStates see it unset.
     */
    private val orderedAnswers: List<QuestionPointAnswer> =
        createOrderedAnswers(savedState)

    /**
     * Holds one entry per id in orderedAnswers; updateRowState ignores ids missing from it, and
     * selectedColumnFor treats them as unselected.
     */
    private val rowStateByAnswerId: MutableMap<Long, MicroSurveyPointMatrixContentView.AnswerItemState> =
        createInitialRowStates(savedState)

    /**
     * Rebuilt on every read, including the header data; the question label is shown only when the
     * point is mandatory.
     */
    val bindingData: MicroSurveyPointMatrixContentView.BindingData
        get() = MicroSurveyPointMatrixContentView.BindingData(
            question = surveyPoint,
            orderedAnswers = orderedAnswers,
            headerBindingData = QuestionHeaderBindingData.create(
                resolvedTexts = resolvedTexts,
                showQuestionLabel = surveyPoint.isMandatory,
                pointImage = surveyPoint.surveyPointImage,
            ),
            commentHint = resolvedTexts.commentHint,
        )

    /**
     * Evaluated on each access; the cast throws if the point's settings are not matrix settings.
     */
    private val settings: SurveyPointMatrixSettings
        get() = surveyPoint.settings as SurveyPointMatrixSettings

    override val validationState: QuestionValidationState
        get() = computeValidationState()

    /**
     * The column id is stored without checking it against the scale; an id not in settings.scale
     * makes selectedColumnFor return null, so the row still counts as unanswered.
     */
    fun onColumnSelected(answerId: Long, columnId: Long) {
        updateRowState(answerId) { it.copy(selectedColumnId = columnId) }
        onValidationChanged?.invoke()
    }

    /**
     * Comments are keyed by column, so changing a row's column keeps the earlier comments; only
     * the comment for the currently selected column is validated and submitted.
     */
    fun onCommentChanged(answerId: Long, columnId: Long, comment: String) {
        updateRowState(answerId) { current ->
            current.copy(columnComments = current.columnComments + (columnId to comment))
        }
        onValidationChanged?.invoke()
    }

    fun onExpandedChanged(
        answerId: Long,
        isExpanded: Boolean,
    ) {
        // Expansion does not affect answers, so no validation callback is fired here.
        updateRowState(answerId) { current ->
            current.copy(isExpanded = isExpanded)
        }
    }

    private fun updateRowState(
        answerId: Long,
        transform: (MicroSurveyPointMatrixContentView.AnswerItemState) -> MicroSurveyPointMatrixContentView.AnswerItemState,
    ) {
        // An unknown answer id is dropped instead of creating a new row.
        val current = rowStateByAnswerId[answerId] ?: return
        rowStateByAnswerId[answerId] = transform(current)
    }

    private fun computeValidationState(): QuestionValidationState {
        // A comment is required only for rows that have a valid selected column and
        // addingCommentAvailable == true; null counts as false. Example: row A is commentable, has
        // a column chosen and has the comment "  ", and row B is not commentable;
        // isCommentProvided is false because A's comment is blank.
        val requiresCommentForSelectedColumn = orderedAnswers.any { answer ->
            selectedColumnFor(answer.id) != null &&
                answer.addingCommentAvailable == true
        }

        val isCommentProvided = !requiresCommentForSelectedColumn || orderedAnswers
            .filter { selectedColumnFor(it.id) != null && it.addingCommentAvailable == true }
            .all { answer ->
                !commentForSelectedColumn(answer.id).isNullOrBlank()
            }

        // The matrix settings decide how the completion and comment flags become the final
        // validation state.
        return QuestionValidationStateBuilder.buildMatrixValidationState(
            settings = settings,
            isCompleted = areAllAnswersProvided(),
            isCommentProvided = isCommentProvided,
        )
    }

    private fun createOrderedAnswers(savedState: Bundle?): List<QuestionPointAnswer> {
        // Only answerOrder is read here; with no bundle or no saved state, null is passed as the
        // saved order.
        val savedAnswerOrder = savedState
            ?.let { state ->
                // The typed getParcelable overload is only available from API 33
                if (Build.VERSION.SDK_INT >= 33) {
                    state.getParcelable("SAVED_STATE", MicroSurveyPointMatrixContentView.SavedState::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    state.getParcelable<Parcelable>("SAVED_STATE") as? MicroSurveyPointMatrixContentView.SavedState
                }
            }
            ?.answerOrder

        return QuestionOptionsShuffler.shuffleListIfNecessary(
            surveyPoint = surveyPoint,
            savedOptionsOrder = savedAnswerOrder,
        )
    }

    private fun createInitialRowStates(
        savedState: Bundle?,
    ): MutableMap<Long, MicroSurveyPointMatrixContentView.AnswerItemState> {
        val savedAnswerItemStates = savedState
            ?.let { state ->
                // The typed getParcelable overload is only available from API 33
                if (Build.VERSION.SDK_INT >= 33) {
                    state.getParcelable("SAVED_STATE", MicroSurveyPointMatrixContentView.SavedState::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    state.getParcelable<Parcelable>("SAVED_STATE") as? MicroSurveyPointMatrixContentView.SavedState
                }
            }?.answerItemStates
            .orEmpty()
        // A saved state for an answer id is used when present; otherwise the row starts unselected
        // with no comments, and only the first row in the current order is expanded. Saved states
        // for ids no longer in orderedAnswers are dropped.
        return orderedAnswers.mapIndexed { index, answer ->
            answer.id to (
                savedAnswerItemStates[answer.id]
                    ?: MicroSurveyPointMatrixContentView.AnswerItemState(
                        selectedColumnId = null,
                        isExpanded = index == 0,
                        columnComments = emptyMap(),
                    )
                )
        }.toMap(mutableMapOf())
    }

    override fun getAnswer(): List<SurveyAnswer> {
        // All or nothing: if any row lacks a valid column, no answers are returned at all.
        if (!areAllAnswersProvided()) return emptyList()
        return orderedAnswers.map { answer ->
            val rowState = rowStateByAnswerId.getValue(answer.id)
            // Cannot be null here, because the early return above covers every row without a valid
            // column.
            val column = selectedColumnFor(answer.id)!!
            SurveyAnswer().apply {
                questionAnswerId = answer.id
                // The column id as decimal text, e.g. column 42 gives "42".
                content = column.id.toString()
                // Only the comment for the selected column is sent; it becomes null when it is
                // blank or when commenting is off for the row.
                comment = rowState.columnComments[column.id]
                    ?.takeIf { comment ->
                        comment.isNotBlank() && answer.addingCommentAvailable == true
                    }
                // A null possibleAnswer becomes an empty group name.
                matrixGroupName = answer.possibleAnswer.orEmpty()
                matrixColumnName = column.name
            }
        }
    }

    private fun areAllAnswersProvided(): Boolean {
        return orderedAnswers.all { selectedColumnFor(it.id) != null }
    }

    private fun selectedColumnFor(answerId: Long): MatrixColumn? {
        val columnId = rowStateByAnswerId[answerId]?.selectedColumnId ?: return null
        // Does a linear search of the scale; a stored id that no longer matches any column gives
        // null.
        return settings.scale.firstOrNull { it.id == columnId }
    }

    private fun commentForSelectedColumn(answerId: Long): String? {
        val column = selectedColumnFor(answerId) ?: return null
        return rowStateByAnswerId[answerId]?.columnComments?.get(column.id)
    }

    override fun toSavedState(): Bundle {
        // toMap copies the map, so later row edits do not change the state being saved.
        val savedState = MicroSurveyPointMatrixContentView.SavedState(
            answerItemStates = rowStateByAnswerId.toMap(),
            answerOrder = orderedAnswers.map { it.id },
        )
        return bundleOf(
            "SAVED_STATE" to savedState,
        )
    }
}
