/*
 * Describes how one calendar day cell should look and act, and builds that description from dates.
 * A DayItemParams holds the day number, a Size that fixes cell dimension and text style, a Type
 * that fixes background, border, text decoration, color, weight and whether the cell is enabled,
 * plus an optional time marker and a click action. createDayItem picks the Type through getType,
 * adds a short weekday name only for Large cells, and then removes the time marker from past days.
 * Callers pass today in, so the result does not depend on the clock.
 */
package net.quamera.common.ui.calendar

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontWeight.Companion.Bold
import androidx.compose.ui.text.font.FontWeight.Companion.Normal
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import net.quamera.common.ui.calendar.DayItemParams.Size.Large
import net.quamera.common.ui.calendar.DayItemParams.Type.Highlighted
import net.quamera.common.ui.calendar.DayItemParams.Type.NoSlots
import net.quamera.common.ui.calendar.DayItemParams.Type.Past
import net.quamera.common.ui.calendar.DayItemParams.Type.Regular
import net.quamera.common.ui.calendar.DayItemParams.Type.Selected
import net.quamera.common.ui.calendar.DayItemParams.Type.SelectedAndSlot
import net.quamera.common.ui.calendar.DayItemParams.Type.Today
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraColor.BackgroundPrimary
import net.quamera.common.ui.utils.QuameraColor.BackgroundSea
import net.quamera.common.ui.utils.QuameraColor.BackgroundSeaLight
import net.quamera.common.ui.utils.QuameraColor.BackgroundSecondary
import net.quamera.common.ui.utils.QuameraColor.BorderSea
import net.quamera.common.ui.utils.QuameraColor.ContentDisabled
import net.quamera.common.ui.utils.QuameraColor.ContentPrimary
import net.quamera.common.ui.utils.QuameraColor.ContentWhite
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.BorderParams

/**
 * timeMarkerParams being null is how createDayItem learns that a day has no free slots, and it is
 * also forced to null for Past days. dayOfWeekName is only filled for Large cells.
 */
data class DayItemParams(
    val dayOfMonth: Int,
    val size: Size,
    val type: Type,
    val timeMarkerParams: TimeMarkerParams?,
    val dayOfWeekName: String? = null,
    val onClick: () -> Unit = {},
) {
    // Each size pairs the cell edge length with the text style drawn inside it; Large and Medium
    // share ParagraphXL and differ only in size.
    enum class Size(
        val size: Dp,
        val textStyle: QuameraTextStyle,
    ) {
        Large(64.dp, QuameraTextStyle.ParagraphXL),
        Medium(56.dp, QuameraTextStyle.ParagraphXL),
        Small(44.dp, QuameraTextStyle.ParagraphM),
    }

    // The defaults give a normal, undecorated, primary-colored, enabled label, so each entry lists
    // only what differs from that.
    enum class Type(
        val backgroundParams: BackgroundParams.Color,
        val textDecoration: TextDecoration = TextDecoration.None,
        val textColor: QuameraColor = ContentPrimary,
        val fontWeight: FontWeight = Normal,
        val enabled: Boolean = true,
    ) {
        /**
         * The only type with enabled set to false; its label is also struck through and greyed.
         */
        Past(
            BackgroundParams.Color(
                color = BackgroundPrimary,
                borderParams = BorderParams()
            ),
            TextDecoration.LineThrough,
            ContentDisabled,
            enabled = false
        ),
        /**
         * Looks like Past in color but stays enabled and has no strike-through.
         */
        NoSlots(
            BackgroundParams.Color(
                color = BackgroundPrimary,
                borderParams = BorderParams()
            ),
            textColor = ContentDisabled,
        ),
        Selected(
            BackgroundParams.Color(
                color = BackgroundSeaLight,
                borderParams = BorderParams(2.dp, color = BorderSea)
            ),
            fontWeight = Bold,
        ),
        /**
         * A filled sea background with white text and no border, unlike Selected, which uses a
         * light fill with a 2dp sea border and bold text.
         */
        SelectedAndSlot(
            BackgroundParams.Color(
                color = BackgroundSea,
            ),
            textColor = ContentWhite,
        ),
        Highlighted(
            BackgroundParams.Color(
                color = BackgroundSeaLight,
            )
        ),
        Today(
            BackgroundParams.Color(
                color = BackgroundPrimary,
                borderParams = BorderParams(color = BorderSea)
            )
        ),
        Regular(
            BackgroundParams.Color(
                color = BackgroundSecondary,
            ),
        );
    }

    companion object {
        internal fun createDayItem(
            slotSelectedDate: LocalDate?,
            selectedDate: LocalDate?,
            isHighlighted: Boolean,
            today: LocalDate,
            size: Size,
            day: LocalDate,
            timeMarkerParams: TimeMarkerParams?,
            locale: Locale,
            onClick: () -> Unit,
        ) = DayItemParams(
            dayOfMonth = day.dayOfMonth,
            size = size,
            type = getType(
                day,
                timeMarkerParams == null,
                slotSelectedDate,
                selectedDate,
                isHighlighted,
                today
            ),
            timeMarkerParams = timeMarkerParams,
            dayOfWeekName = if (size == Large) {
                // Only Large cells get a weekday label; other sizes pass null.
                day
                    .dayOfWeek
                    .getDisplayName(
                        TextStyle.SHORT_STANDALONE,
                        locale
                    ).let {
                        // Upper-cases the first letter using the locale's rules, so "mon" becomes
                        // "Mon". An empty name is returned unchanged because it[0] would throw on
                        // it.
                        if (it.isNotEmpty()) {
                            it[0].titlecase(locale) + it.substring(1)
                        } else {
                            it
                        }
                    }
            } else {
                null
            },
            onClick = onClick,
        ).run {
            // Past days don't show a time marker
            if (type == Past) {
                // The type was chosen while the marker was still present. A past day with a marker
                // is still Past, since Past is checked before NoSlots. Only after that is the
                // marker dropped.
                copy(timeMarkerParams = null)
            } else {
                this
            }
        }


        /**
         * Checks run in priority order and the first match wins. For example, a day before today
         * that is also highlighted becomes Highlighted, not Past, so it keeps its marker and stays
         * enabled. A slot-selected day that is also today becomes SelectedAndSlot.
         */
        private fun getType(
            day: LocalDate,
            noFreeSlots: Boolean,
            slotSelectedDate: LocalDate?,
            selectedDate: LocalDate?,
            isHighlighted: Boolean,
            today: LocalDate,
        ) = when {
            // A null date never matches, because the safe call yields null and null == true is
            // false.
            slotSelectedDate?.let { it == day } == true -> SelectedAndSlot
            selectedDate?.let { it == day } == true -> Selected
            day.isEqual(today) -> Today
            isHighlighted -> Highlighted
            day.isBefore(today) -> Past
            noFreeSlots -> NoSlots
            else -> Regular
        }
    }
}
