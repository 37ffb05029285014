package com.talsano.surveys.presentation.multiple

import android.content.Context
import com.talsano.surveys.R

/**
 * Each limit variant becomes a localized message filled with its bounds; SelectionInformation
 * already carries display text, so it is returned unchanged.
 */
internal fun SelectionLimitError.toUserMessage(context: Context): String = when (this) {
    is SelectionLimitError.Exact -> context.getString(R.string.talsano_micro_selection_limit_error_exact, count)
    is SelectionLimitError.Range -> context.getString(R.string.talsano_micro_selection_limit_error_range, min, max)
    is SelectionLimitError.Max -> context.getString(R.string.talsano_micro_selection_limit_error_max, max)
    is SelectionLimitError.Min -> context.getString(R.string.talsano_micro_selection_limit_error_min, min)
    is SelectionLimitError.SelectionInformation -> text
}
