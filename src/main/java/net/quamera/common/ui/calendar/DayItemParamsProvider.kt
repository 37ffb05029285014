/*
 * Feeds Compose previews with one DayItemParams for every Type and Size pair, which is 7 times 3,
 * or 21 items. Each item uses today's day number, the Green marker and a capitalized short weekday
 * name. The name is set even for sizes where createDayItem would leave it null.
 */
package net.quamera.common.ui.calendar

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

internal class DayItemParamsProvider : PreviewParameterProvider<DayItemParams> {
    /**
     * The items are built eagerly as a list and then wrapped as a sequence, so the date and
     * default locale are read when the provider is created.
     */
    override val values: Sequence<DayItemParams> =
        DayItemParams.Type.values().flatMap { type ->
            DayItemParams.Size.values().map { size ->
                val today = LocalDate.now()
                val locale = Locale.getDefault()

                DayItemParams(
                    dayOfMonth = today.dayOfMonth,
                    size = size,
                    type = type,
                    timeMarkerParams = TimeMarkerParams.Green,
                    dayOfWeekName = today
                        .dayOfWeek
                        .getDisplayName(
                            TextStyle.SHORT_STANDALONE,
                            locale
                        ).let {
                            if (it.isNotEmpty()) {
                                it[0].titlecase(locale) + it.substring(1)
                            } else {
                                it
                            }
                        }
                )
            }
        }.asSequence()
}
