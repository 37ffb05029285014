/*
 * RecyclerView adapter that shows a fixed list of answer items using the item_micro_multiple
 * layout. Each row's click, comment edit and comment focus go to three optional callbacks that the
 * owner sets.
 */
package com.talsano.surveys.presentation.multiple.micro

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies

internal class MicroSurveyPointMultipleAdapter(
    private val items: List<MicroSurveyPointMultipleAnswerItem>,
    private val viewDependencies: ViewDependencies,
    private val colorScheme: ColorScheme
) : RecyclerView.Adapter<MicroSurveyPointMultipleViewHolder>() {

    /**
     * A callback left null is simply not called, because the bound lambdas use a safe call.
     */
    var onAnswerItemClick: ((item: MicroSurveyPointMultipleAnswerItem) -> Unit)? = null
    var onCommentChanged: (() -> Unit)? = null
    var onCommentFieldFocus: ((item: MicroSurveyPointMultipleAnswerItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroSurveyPointMultipleViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_micro_multiple, parent, false)

        return MicroSurveyPointMultipleViewHolder(
            view,
            viewDependencies,
            colorScheme
        )
    }

    override fun getItemCount(): Int = items.size

    /**
     * These lambdas read the callback properties when an event fires, not at bind time, so
     * callbacks assigned after binding still receive events.
     */
    override fun onBindViewHolder(holder: MicroSurveyPointMultipleViewHolder, position: Int) {
        val item = items[position]

        holder.bind(
            item,
            { onAnswerItemClick?.invoke(item) },
            { onCommentChanged?.invoke() },
            { onCommentFieldFocus?.invoke(item) }
        )
    }
}
