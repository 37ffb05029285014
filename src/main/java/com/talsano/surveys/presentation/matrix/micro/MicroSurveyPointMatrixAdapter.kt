/*
 * Backs a RecyclerView list of matrix rows, where each row can be expanded to show its column
 * choices. Row state, meaning the expanded flag and the selected column, lives on the item objects
 * themselves, so each handler mutates the item and then calls notifyItemChanged to rebind it.
 * Choosing a column either just rebinds the row, when it offers a comment, or collapses it and
 * opens the next unanswered row below, moving focus to that row's header. The nullable callbacks
 * let the owner react to selections, comment edits, comment focus and expansion.
 */
package com.talsano.surveys.presentation.matrix.micro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.utils.AccessibilityUtils

internal class MicroSurveyPointMatrixAdapter(
    val items: List<MicroSurveyPointMatrixAnswerItem>,
    private val viewDependencies: ViewDependencies,
    private val colorScheme: ColorScheme,
) : RecyclerView.Adapter<MicroSurveyPointMatrixViewHolder>() {

    /**
     * Each callback is null until the owner sets it and is invoked with ?.invoke, so an unset
     * callback is simply skipped.
     */
    var onAnswerSelected: (() -> Unit)? = null
    var onCommentChanged: (() -> Unit)? = null
    var onCommentFieldFocus: ((MicroSurveyPointMatrixAnswerItem) -> Unit)? = null
    var onItemExpanded: ((position: Int) -> Unit)? = null

    /**
     * Set only between attach and detach so that focusHeaderOf can look up bound view holders;
     * while it is null, focus moves do nothing.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroSurveyPointMatrixViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_micro_matrix_answer, parent, false)
        return MicroSurveyPointMatrixViewHolder(view, viewDependencies, colorScheme)
    }

    override fun onBindViewHolder(holder: MicroSurveyPointMatrixViewHolder, position: Int) {
        // The click lambdas capture the item itself rather than the position, and each handler
        // looks the position up again with indexOf when it needs one.
        val item = items[position]
        holder.bind(
            answerItem = item,
            onHeaderClick = { onHeaderClick(item) },
            onColumnClick = { column -> onColumnClick(column, item) },
            onCommentChanged = { onCommentChanged?.invoke() },
            onCommentFieldFocus = { onCommentFieldFocus?.invoke(item) },
        )
    }

    override fun getItemCount(): Int = items.size

    private fun onHeaderClick(answerItem: MicroSurveyPointMatrixAnswerItem) {
        when {
            answerItem.isExpanded -> collapseItem(answerItem)
            else -> {
                expandItem(answerItem)
                focusHeaderOf(answerItem)
            }
        }
    }

    private fun collapseItem(answerItem: MicroSurveyPointMatrixAnswerItem) {
        val position = items.indexOf(answerItem)
        answerItem.isExpanded = false
        notifyItemChanged(position)
    }

    private fun expandItem(answerItem: MicroSurveyPointMatrixAnswerItem) {
        val position = items.indexOf(answerItem)
        answerItem.isExpanded = true
        notifyItemChanged(position)
        onItemExpanded?.invoke(position)
    }

    private fun focusHeaderOf(answerItem: MicroSurveyPointMatrixAnswerItem) {
        val recyclerView = this.recyclerView ?: return
        val context: Context = recyclerView.context
        // When TalkBack is enabled, focus is never moved from here.
        if (AccessibilityUtils.isTalkbackEnabled(context)) return
        val indexOfItem = items.indexOf(answerItem)
        (recyclerView.findViewHolderForAdapterPosition(indexOfItem) as? MicroSurveyPointMatrixViewHolder)
            ?.itemView
            ?.findViewById<View>(R.id.item_micro_matrix_answer_header)
            ?.requestFocus()
    }

    private fun onColumnClick(
        columnItem: MicroSurveyPointMatrixColumnItem,
        answerItem: MicroSurveyPointMatrixAnswerItem
    ) {
        answerItem.selectedColumnId = columnItem.id
        onAnswerSelected?.invoke()
        // A row that offers a comment stays as it is after a selection and is only rebound; it is
        // not collapsed and does not advance to another row.
        if (answerItem.isCommentAvailable) {
            notifyItemChanged(items.indexOf(answerItem))
            return
        }
        // The search only looks below the current row. For example, if rows 0 to 3 exist, row 1 is
        // answered and row 2 is not, then answering row 0 opens row 2.
        val nextUnansweredItem = findNextUnansweredItem(answerItem)
        if (nextUnansweredItem != null) {
            collapseItem(answerItem)
            expandItem(nextUnansweredItem)
            // Posted so that the focus request runs after the pending rebinds, once the newly
            // expanded row's view holder can be found.
            recyclerView?.post { focusHeaderOf(nextUnansweredItem) }
        } else {
            collapseItem(answerItem)
            // When no unanswered row lies below, the answered row closes and focus returns to its
            // own header.
            focusHeaderOf(answerItem)
        }
    }

    private fun findNextUnansweredItem(
        currentItem: MicroSurveyPointMatrixAnswerItem
    ): MicroSurveyPointMatrixAnswerItem? {
        // If currentItem is not in the list, indexOf returns -1, which makes the start index 0 so
        // the whole list is searched.
        val startIndex = items.indexOf(currentItem) + 1
        for (i in startIndex until items.size) {
            val item = items[i]
            if (item.selectedColumn == null) {
                return item
            }
        }
        return null
    }
}
