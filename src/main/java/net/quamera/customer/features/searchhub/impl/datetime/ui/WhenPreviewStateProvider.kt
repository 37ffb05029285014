/*
 * Gives Compose previews three WhenState samples: the defaults, a range from today to five days
 * later, and that same range with EVENING.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import java.time.LocalDate

import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay

internal class WhenPreviewStateProvider : PreviewParameterProvider<WhenState> {
    /**
     * The dates come from LocalDate.now(), so the previewed range moves with the current day.
     */
    override val values: Sequence<WhenState> = sequenceOf(
        WhenState(),
        WhenState(
            LocalDate.now(),
            LocalDate.now().plusDays(5),
        ),
        WhenState(
            LocalDate.now(),
            LocalDate.now().plusDays(5),
            SearchTimeOfDay.EVENING,
        ),
    )
}
