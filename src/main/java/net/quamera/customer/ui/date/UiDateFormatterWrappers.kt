/*
 * Formats a LocalDate range for Compose through the shared UiDateFormatter, converting each end to
 * a Calendar and then a Date. The formatter strings come from the current Context and are cached
 * with remember, so recompositions reuse them instead of rebuilding them.
 */
package net.quamera.customer.ui.date

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import net.quamera.common.ui.utils.toCalendar
import net.quamera.customer.basic.logic.utils.date.createUiDateFormatterStrings
import net.quamera.shared.date.UiDateFormatter
import net.quamera.shared.date.UiDateFormatterStrings
import java.time.LocalDate

// Helper functions for using UiDateFormatter in Compose
@Composable
fun formatShortDateRangeWithMonthShortName(from: LocalDate, to: LocalDate): String {
    val context = LocalContext.current
    val uiDateFormatterStrings = rememberUiDateFormatterStrings()
    return UiDateFormatter.formatShortDateRangeWithMonthShortName(
        context,
        uiDateFormatterStrings,
        startDate = from.toCalendar().time,
        endDate = to.toCalendar().time,
    )
}

@Composable
private fun rememberUiDateFormatterStrings(): UiDateFormatterStrings {
    val context = LocalContext.current
    // Keying on context rebuilds the strings only when LocalContext supplies a different Context.
    return remember(context) {
        context.createUiDateFormatterStrings()
    }
}
