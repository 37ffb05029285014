/*
 * Builds one expandable row per answer, each listing every scale column with a comment slot, and
 * restores selections, expansion and comments from a saved bundle. inject must run before
 * bindData. bindData creates the row items, snapshots their states into known and hands the same
 * items to the adapter. All three adapter callbacks call reportChanges. It compares the items'
 * current values with known, fires the column, comment and expansion listeners for each
 * difference, then stores the new snapshot.
 */
package com.talsano.surveys.presentation.matrix.micro

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.base.micro.readContentSavedState
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import kotlinx.parcelize.Parcelize

/**
 * Matrix rows, each expandable to pick one column and comment on it. The row adapter reports
 * changes without ids, so each report is matched against the last known row states.
 */
internal class MicroSurveyPointMatrixContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : LinearLayout(context, attrs, defStyleAttrs) {

    private val headerView = MicroQuestionHeader(context)
    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the list does not dispatch nested scroll events to a
        // scrolling parent.
        isNestedScrollingEnabled = false
    }

    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme
    private var items: List<MicroSurveyPointMatrixAnswerItem> = emptyList()
    /**
     * Last reported state per row id; reportChanges compares against it and then replaces it, so
     * each change fires once rather than on every later callback.
     */
    private var known: Map<Long, AnswerItemState> = emptyMap()
    private var onColumnSelected: ((Long, Long) -> Unit)? = null
    private var onCommentChanged: ((Long, Long, String) -> Unit)? = null
    private var onExpandedChanged: ((Long, Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(headerView)
        addView(recyclerView)
    }

    /**
     * Must run before bindData, which hands viewDependencies and colorScheme to the adapter;
     * reading either lateinit field earlier throws.
     */
    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme
        headerView.inject(viewDependencies, colorScheme)
    }

    fun bindData(data: BindingData, savedState: Bundle?) {
        // Saved states are keyed by answer id; a row with no entry starts with no column chosen,
        // collapsed and with empty comments.
        val states = savedState.readContentSavedState<SavedState>()?.answerItemStates.orEmpty()
        headerView.bindData(data.headerBindingData)
        // The question's settings must be SurveyPointMatrixSettings, or this cast throws
        // ClassCastException.
        val scale = (data.question.settings as SurveyPointMatrixSettings).scale
        val hint = data.commentHint.ifEmpty { resources.getString(R.string.talsano_input_text_placeholder) }
        items = data.orderedAnswers.map { answer ->
            val state = states[answer.id]
            MicroSurveyPointMatrixAnswerItem(
                id = answer.id,
                title = answer.possibleAnswer.orEmpty(),
                columns = scale.map { column ->
                    MicroSurveyPointMatrixColumnItem(column.id, column.name, state?.columnComments?.get(column.id).orEmpty())
                },
                isCommentAvailable = answer.addingCommentAvailable == true,
                commentLabel = answer.commentLabel.orEmpty(),
                commentHint = hint,
                selectedColumnId = state?.selectedColumnId,
                isExpanded = state?.isExpanded ?: false,
            )
        }
        // The snapshot is taken right after building, so restored selections and comments are not
        // reported again on the first callback.
        known = currentStates()
        val adapter = MicroSurveyPointMatrixAdapter(items, viewDependencies, colorScheme)
        // The callbacks carry no row or column id, so each one triggers a full comparison of every
        // row against known.
        adapter.onAnswerSelected = { reportChanges() }
        adapter.onCommentChanged = { reportChanges() }
        adapter.onItemExpanded = { reportChanges() }
        recyclerView.adapter = adapter
    }

    fun setOnColumnSelected(listener: ((Long, Long) -> Unit)?) {
        onColumnSelected = listener
    }

    fun setOnCommentChanged(listener: ((Long, Long, String) -> Unit)?) {
        onCommentChanged = listener
    }

    fun setOnExpandedChanged(listener: ((Long, Boolean) -> Unit)?) {
        onExpandedChanged = listener
    }

    private fun currentStates(): Map<Long, AnswerItemState> = items.associate { item ->
        item.id to AnswerItemState(
            selectedColumnId = item.selectedColumnId,
            isExpanded = item.isExpanded,
            columnComments = item.columns.associate { it.id to it.comment },
        )
    }

    /**
     * Example: row 5 had no column and now has column 7, so onColumnSelected(5, 7) fires. A
     * comment missing before counts as empty, so an untouched empty comment fires nothing.
     */
    private fun reportChanges() {
        val current = currentStates()
        current.forEach { (rowId, state) ->
            val before = known[rowId]
            val columnId = state.selectedColumnId
            // Clearing a selection to null is never reported; only a new non-null column is.
            if (columnId != null && columnId != before?.selectedColumnId) onColumnSelected?.invoke(rowId, columnId)
            state.columnComments.forEach { (colId, text) ->
                if (before?.columnComments?.get(colId).orEmpty() != text) onCommentChanged?.invoke(rowId, colId, text)
            }
            // A row absent from known compares against null, so its expansion state is always
            // reported.
            if (state.isExpanded != before?.isExpanded) onExpandedChanged?.invoke(rowId, state.isExpanded)
        }
        known = current
    }

    data class BindingData(
        val question: SurveyQuestionSurveyPoint,
        val orderedAnswers: List<QuestionPointAnswer>,
        val headerBindingData: QuestionHeaderBindingData,
        val commentHint: String,
    )

    @Parcelize
    data class AnswerItemState(
        val selectedColumnId: Long?,
        val isExpanded: Boolean,
        val columnComments: Map<Long, String>,
    ) : Parcelable

    @Parcelize
    data class SavedState(
        val answerItemStates: Map<Long, AnswerItemState>,
        val answerOrder: List<Long>,
    ) : Parcelable
}
