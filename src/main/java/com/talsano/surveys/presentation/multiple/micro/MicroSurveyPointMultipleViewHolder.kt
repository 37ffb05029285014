/*
 * Builds one answer row by adding a themed checkbox and a comment field to the item view; bind
 * fills them from the item and wires the callbacks.
 */
package com.talsano.surveys.presentation.multiple.micro

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroDrawableFactory
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField

/**
 * One multiple-choice answer: a checkbox row, and its comment field while it is selected and
 * allows a comment.
 */
internal class MicroSurveyPointMultipleViewHolder(
    view: View,
    private val viewDependencies: ViewDependencies,
    private val colorScheme: ColorScheme,
) : RecyclerView.ViewHolder(view) {

    private val checkBox = CheckBox(view.context)
    private val commentField = MicroTalsanoCommentField(view.context)

    init {
        // The item view must be a ViewGroup, or this cast throws; vertical orientation is set only
        // when it is a LinearLayout.
        val container = view as ViewGroup
        if (container is LinearLayout) container.orientation = LinearLayout.VERTICAL
        container.addView(checkBox)
        container.addView(commentField)
        checkBox.typeface = viewDependencies.fontProvider.provideFont(view.context, FontType.REGULAR)
        checkBox.setTextColor(colorScheme.answer)
        commentField.inject(viewDependencies, colorScheme)
    }

    fun bind(
        item: MicroSurveyPointMultipleAnswerItem,
        onClick: () -> Unit,
        onCommentChanged: () -> Unit,
        onCommentFieldFocus: () -> Unit,
    ) {
        // Removing the listener first keeps the isChecked update on a reused row from firing the
        // previous item's onClick.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = item.title
        checkBox.isChecked = item.isSelected
        itemView.background = MicroDrawableFactory.createAnswerItemBackground(itemView.context, colorScheme, item.isSelected)
        // The new checked value is ignored; onClick only reports the tap.
        checkBox.setOnCheckedChangeListener { _, _ -> onClick() }
        commentField.visibility = if (item.isSelected && item.isCommentAvailable) View.VISIBLE else View.GONE
        commentField.setLabel(item.commentLabel, false)
        commentField.setInputHint(item.commentHint)
        // The edit is stored in the shared item before onCommentChanged runs, so the caller reads
        // the new text from the item.
        commentField.bindTextInput(item.comment) { text ->
            item.comment = text
            onCommentChanged()
        }
        commentField.setOnInputFocus(onCommentFieldFocus)
    }
}
