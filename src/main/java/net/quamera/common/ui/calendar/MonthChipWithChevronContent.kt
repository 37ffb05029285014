/*
 * Wraps a composable slot so that calling the object renders it unchanged, with no added layout.
 */
package net.quamera.common.ui.calendar

import androidx.compose.runtime.Composable

internal class MonthChipWithChevronContent(
    private val calendarChipWithChevron: @Composable () -> Unit,
) {

    @Composable
    operator fun invoke() {
        calendarChipWithChevron()
    }
}
