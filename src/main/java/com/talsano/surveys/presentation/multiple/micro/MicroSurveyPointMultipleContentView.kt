/*
 * Lists a multiple-choice question's answers under a header, with an error label below that stays
 * hidden until a selection-limit error is set. bindData builds the items from the saved bundle and
 * wires the adapter. A click only forwards the answer id to onAnswerToggled. The checked state
 * shown changes only when syncSelection receives the selection decided elsewhere. Comment edits
 * land in the shared items, and reportComments forwards each changed text once. inject must run
 * before bindData, which reads its lateinit fields.
 */
package com.talsano.surveys.presentation.multiple.micro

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
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.base.micro.readContentSavedState
import com.talsano.surveys.presentation.multiple.SelectionLimitError
import com.talsano.surveys.presentation.multiple.toUserMessage
import com.talsano.surveys.presentation.widget.MicroErrorLabel
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import kotlinx.parcelize.Parcelize

/**
 * Answers of a multiple-choice question with checkboxes, per-answer comments and the selection
 * limit message.
 */
internal class MicroSurveyPointMultipleContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : LinearLayout(context, attrs, defStyleAttrs) {

    private val headerView = MicroQuestionHeader(context)
    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        isNestedScrollingEnabled = false
    }
    private val errorLabel = MicroErrorLabel(context)

    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme
    private var items: List<MicroSurveyPointMultipleAnswerItem> = emptyList()
    private var onAnswerToggled: ((Long) -> Unit)? = null
    private var onCommentChanged: ((Long, String) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(headerView)
        addView(recyclerView)
        addView(errorLabel)
        // Hidden at start; only setSelectionLimitError shows it.
        errorLabel.visibility = GONE
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme
        headerView.inject(viewDependencies, colorScheme)
        errorLabel.inject(viewDependencies)
    }

    fun bindData(data: BindingData, savedState: Bundle?) {
        // Saved states are keyed by answer id; answers without an entry start unselected with an
        // empty comment.
        val states = savedState.readContentSavedState<SavedState>()?.answerItemStates.orEmpty()
        headerView.bindData(data.questionHeaderBindingData)
        val hint = data.commentHint.ifEmpty { resources.getString(R.string.talsano_input_text_placeholder) }
        items = data.orderedAnswers.map { answer ->
            MicroSurveyPointMultipleAnswerItem(
                id = answer.id,
                title = answer.possibleAnswer.orEmpty(),
                isCommentAvailable = answer.addingCommentAvailable == true,
                commentLabel = answer.commentLabel.orEmpty(),
                commentHint = hint,
                comment = states[answer.id]?.comment.orEmpty(),
                isSelected = states[answer.id]?.isSelected == true,
            )
        }
        val adapter = MicroSurveyPointMultipleAdapter(items, viewDependencies, colorScheme)
        // The item's isSelected is left unchanged here; it follows only syncSelection.
        adapter.onAnswerItemClick = { item -> onAnswerToggled?.invoke(item.id) }
        adapter.onCommentChanged = { reportComments() }
        recyclerView.adapter = adapter
    }

    /**
     * Last comment forwarded per answer id. It starts empty, and a missing entry never equals a
     * string. So the first reportComments call forwards every answer's comment once, empty ones
     * included.
     */
    private val reportedComments = mutableMapOf<Long, String>()

    /**
     * Scans all items because the adapter's comment callback does not say which answer changed.
     */
    private fun reportComments() {
        items.forEach { item ->
            if (reportedComments[item.id] != item.comment) {
                reportedComments[item.id] = item.comment
                onCommentChanged?.invoke(item.id, item.comment)
            }
        }
    }

    fun setOnAnswerToggled(listener: ((Long) -> Unit)?) {
        onAnswerToggled = listener
    }

    fun setOnCommentChanged(listener: ((Long, String) -> Unit)?) {
        onCommentChanged = listener
    }

    /**
     * Shows the selection the view model decided on (limits and exclusive answers included).
     */
    fun syncSelection(selectedIds: Set<Long>) {
        // Example: with item 1 selected, item 2 not, and selectedIds {2}, both flip and two row
        // updates are queued. Items that already match are left alone.
        items.forEachIndexed { index, item ->
            val selected = item.id in selectedIds
            if (item.isSelected != selected) {
                item.isSelected = selected
                // The item changes at once, but the notify is posted because RecyclerView throws
                // if notified while it is computing a layout or scrolling.
                recyclerView.post { recyclerView.adapter?.notifyItemChanged(index) }
            }
        }
    }

    fun setSelectionLimitError(error: SelectionLimitError?) {
        // A null error hides the label and leaves its last text in place.
        errorLabel.visibility = if (error == null) GONE else VISIBLE
        error?.let { errorLabel.bindData(it.toUserMessage(context)) }
    }

    data class BindingData(
        val surveyPoint: SurveyQuestionSurveyPoint,
        val orderedAnswers: List<QuestionPointAnswer>,
        val questionHeaderBindingData: QuestionHeaderBindingData,
        val commentHint: String,
    )

    @Parcelize
    data class AnswerItemState(val isSelected: Boolean, val comment: String) : Parcelable

    @Parcelize
    data class SavedState(
        val answerItemStates: Map<Long, AnswerItemState>,
        val answerOrder: List<Long>,
    ) : Parcelable
}
