/*
 * Supplies four preview cases for the basic calendar, each pairing a colour with two optional
 * dates: no dates, then only the first date, then both.
 */
package net.quamera.common.ui.calendar

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.time.LocalDate
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

internal class BasicCalendarPreviewParameterProvider : PreviewParameterProvider<Triple<CalendarParams.Basic.Color, LocalDate?, LocalDate?>> {

    /**
     * Dates come from LocalDate.now() when the provider is created, so they are one and three days
     * after that day.
     */
    override val values: Sequence<Triple<CalendarParams.Basic.Color, LocalDate?, LocalDate?>> = sequenceOf(
        Triple(CalendarParams.Basic.Color.Sea, null, null),
        Triple(CalendarParams.Basic.Color.Warning, LocalDate.now().plusDays(1), null),
        Triple(
            CalendarParams.Basic.Color.Negative,
            LocalDate.now().plusDays(1),
            LocalDate.now().plusDays(3)
        ),
        Triple(
            CalendarParams.Basic.Color.Black,
            LocalDate.now().plusDays(1),
            LocalDate.now().plusDays(3)
        )
    )
}
