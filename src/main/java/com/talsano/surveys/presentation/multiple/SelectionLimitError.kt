/*
 * Turns a selection limit that is not satisfied into one error variant, and renders each variant
 * as a user message. A non-blank limit text takes priority over the numeric variants. The numeric
 * variants are formatted through string resources.
 */
package com.talsano.surveys.presentation.multiple

import android.content.Context
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.multiple.MultipleChoiceSelectionLimit

sealed interface SelectionLimitError {
    data class Min(val min: Int) : SelectionLimitError
    data class Max(val max: Int) : SelectionLimitError
    data class Exact(val count: Int) : SelectionLimitError
    data class Range(val min: Int, val max: Int) : SelectionLimitError
    data class SelectionInformation(val text: String) : SelectionLimitError

    companion object {
        fun from(selectionLimit: MultipleChoiceSelectionLimit): SelectionLimitError {
            val text = selectionLimit.text
            val min = selectionLimit.min
            val max = selectionLimit.max

            if (text.isNotBlank()) return SelectionInformation(text)

            // Examples: no max and min 2 gives Min(2); min 3 and max 3 give Exact(3); min 2 and
            // max 4 give Range(2, 4); min 1 or 0 with max 4 gives Max(4).
            return when {
                !selectionLimit.hasMax -> Min(min)
                min == max -> Exact(max)
                min > 1 -> Range(min, max)
                else -> Max(max)
            }
        }
    }
}

/**
 * SelectionInformation returns its text unchanged; the other variants put their counts into the
 * matching resource string.
 */
internal fun SelectionLimitError.toUserMessage(context: Context): String = when (this) {
    is SelectionLimitError.Exact -> context.getString(R.string.talsano_micro_selection_limit_error_exact, count)
    is SelectionLimitError.Range -> context.getString(R.string.talsano_micro_selection_limit_error_range, min, max)
    is SelectionLimitError.Max -> context.getString(R.string.talsano_micro_selection_limit_error_max, max)
    is SelectionLimitError.Min -> context.getString(R.string.talsano_micro_selection_limit_error_min, min)
    is SelectionLimitError.SelectionInformation -> text
}
