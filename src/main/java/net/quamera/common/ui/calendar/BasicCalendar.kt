/*
 * Draws a month calendar with a navigation header, a weekday row and day cells whose look depends
 * on a computed selection state. BasicCalendar takes every date, label and callback from the
 * caller and holds no selection of its own. For each day it works out whether the day is enabled
 * and which DaySelectionState applies, then passes both to DayContent. DayContent picks the text
 * colour and style and applies the selectionIndicator modifier, which animates alphas and corner
 * radii and paints them through drawSelectionIndicator. Month changes and day taps are only
 * reported through the callbacks.
 */
package net.quamera.common.ui.calendar

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalLocale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import net.quamera.common.ui.QuameraPreview
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.EspressoTestTags
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.noRippleClickable

/**
 * The caller owns the CalendarState, the selected start and end dates and all label text, so
 * selecting a day means handling onDayClick and passing new start/end values back in. When labels
 * is null, both header buttons are left without a content description.
 */
@Composable
fun BasicCalendar(
    state: CalendarState,
    now: LocalDate,
    availableDates: List<LocalDate>?,
    selectionColor: CalendarParams.Basic.Color,
    startLocalDate: LocalDate?,
    endLocalDate: LocalDate?,
    currentMonthLabel: String,
    daysOfWeekLabels: List<String>,
    onGoToPreviousMonthClick: () -> Unit,
    onGoToNextMonthClick: () -> Unit,
    onDayClick: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
    labels: CalendarParams.TimeSlots.AccessibilityLabels? = null,
) {
    // The header, weekday row and per-day cell are handed as slot lambdas to CalendarContainer
    // together with the caller's CalendarState.
    CalendarContainer(
        state = state,
        calendarHeader = {
            CalendarHeader(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .padding(bottom = 8.dp),
                currentMonthLabel = currentMonthLabel,
                onGoToPreviousMonthClick = onGoToPreviousMonthClick,
                onGoToNextMonthClick = onGoToNextMonthClick,
                labels = labels,
            )
        },
        monthHeader = {
            MonthHeader(daysOfWeekLabels = daysOfWeekLabels)
        },
        dayContent = { day ->
            // Without an explicit list of available dates, every day from today on is enabled
            val isEnabled = availableDates?.contains(day)
                ?: !day.isBefore(now)
            val selectionState = calculateSelectionState(now, day, startLocalDate, endLocalDate)
            val dayText = day.dayOfMonth.toString()
            val onClick = remember(onDayClick, day) { { onDayClick(day) } }

            DayContent(
                modifier = Modifier.testTag(EspressoTestTags.getDayContentTag(day)),
                dayText = dayText,
                selectionState = selectionState,
                selectionColor = selectionColor,
                onClick = onClick,
                isEnabled = isEnabled
            )
        },
        modifier = modifier
    )
}

/**
 * Maps one day to its selection state, checked in priority order so a selection always outranks
 * the today marker. Example: start on the 5th, end on the 9th, now on the 7th: the 7th falls in
 * the middle branch and becomes RANGE_MID, so today is not outlined inside a range.
 */
private fun calculateSelectionState(
    now: LocalDate,
    day: LocalDate,
    startLocalDate: LocalDate?,
    endLocalDate: LocalDate?,
): DaySelectionState {
    // With nothing selected, the only marked day is today.
    return if (startLocalDate == null) {
        if (day.isEqual(now)) DaySelectionState.TODAY else DaySelectionState.NONE
    } else if (endLocalDate == null) {
        when {
            day.isEqual(startLocalDate) -> DaySelectionState.SINGLE
            day.isEqual(now) -> DaySelectionState.TODAY
            else -> DaySelectionState.NONE
        }
    } else {
        // The same-day check must come before RANGE_START so a one-day range is drawn as a plain
        // pill rather than a pill with a band. RANGE_MID uses strict isAfter/isBefore so the two
        // endpoints never count as middle days.
        when {
            day.isEqual(startLocalDate) && day.isEqual(endLocalDate) -> DaySelectionState.SINGLE
            day.isEqual(startLocalDate) -> DaySelectionState.RANGE_START
            day.isAfter(startLocalDate) && day.isBefore(endLocalDate) -> DaySelectionState.RANGE_MID
            day.isEqual(endLocalDate) -> DaySelectionState.RANGE_END
            // Today is outlined only when it lies outside the selected range.
            day.isEqual(now) -> DaySelectionState.TODAY
            else -> DaySelectionState.NONE
        }
    }
}

/**
 * Lays out a previous button, the month title and a next button in one row spaced 8dp apart. The
 * fixed test tags let UI tests find each control.
 */
@Composable
private fun CalendarHeader(
    modifier: Modifier,
    currentMonthLabel: String,
    onGoToPreviousMonthClick: () -> Unit,
    onGoToNextMonthClick: () -> Unit,
    labels: CalendarParams.TimeSlots.AccessibilityLabels?,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The semantics block sets a content description only when labels is present.
        SecondaryButton(
            content = ActionButtonParams.Content.Icon(
                icon = IconParams(
                    iconId = R.drawable.control_chevron_left_small,
                    iconTint = QuameraColor.ContentPrimary,
                ),
            ),
            modifier = Modifier
                .testTag("calendar_previous_month")
                .semantics { labels?.let { contentDescription = it.previousMonth } },
            size = ActionButtonParams.Size.Medium,
            onClick = onGoToPreviousMonthClick
        )

        // The weight makes the title take all width left between the two buttons, which keeps the
        // buttons at the row's edges.
        Text(
            text = currentMonthLabel,
            modifier = Modifier
                .weight(1f)
                .testTag("calendar_month_title"),
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.labelXL
        )

        SecondaryButton(
            content = ActionButtonParams.Content.Icon(
                icon = IconParams(
                    iconId = R.drawable.control_chevron_right_small,
                    iconTint = QuameraColor.ContentPrimary,
                ),
            ),
            modifier = Modifier
                .testTag("calendar_next_month")
                .semantics { labels?.let { contentDescription = it.nextMonth } },
            size = ActionButtonParams.Size.Medium,
            onClick = onGoToNextMonthClick
        )
    }
}

/**
 * Each weekday label gets an equal share of the row width and at least 48dp of height, the same
 * minimum height as a day cell. maxLines = 1 keeps long names from wrapping and making the row
 * taller.
 */
@Composable
internal fun MonthHeader(daysOfWeekLabels: List<String>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        daysOfWeekLabels.forEach { dayLabel ->
            Text(
                modifier = Modifier.weight(1f),
                text = dayLabel,
                color = QuameraTheme.colors.contentSecondary,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = QuameraTheme.typography.labelM,
            )
        }
    }
}

/**
 * A 48dp-high day cell whose click, text colour, text style and background all follow
 * selectionState and isEnabled.
 */
@Composable
private fun DayContent(
    dayText: String,
    selectionState: DaySelectionState,
    selectionColor: CalendarParams.Basic.Color,
    isEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The wrapper lambda is remembered against onClick, so it keeps the same instance across
    // recompositions until onClick itself changes.
    val onClick = remember(onClick) { { onClick() } }
    // This colour becomes the filled pill drawn behind endpoint and single days.
    val edgeColor = selectionColor.edgeBackgroundColor()

    // Disabled days pass enabled = false to noRippleClickable. selectionIndicator draws behind the
    // Box's content, so the day number always sits on top of the pill, band and border.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .noRippleClickable(
                enabled = isEnabled,
                onClick = onClick
            )
            .selectionIndicator(selectionState = selectionState, selectionColor = edgeColor),
        contentAlignment = Alignment.Center
    ) {
        // Endpoints and single days get white text to read over the filled pill. Middle days use
        // the colour's own mid content colour. TODAY and NONE fall through to primary or secondary
        // text depending on whether the day is enabled.
        val contentColor = when (selectionState) {
            DaySelectionState.SINGLE, DaySelectionState.RANGE_START, DaySelectionState.RANGE_END -> {
                QuameraTheme.colors.contentWhite
            }
            DaySelectionState.RANGE_MID -> selectionColor.midContentColor()
            else -> if (isEnabled) {
                QuameraTheme.colors.contentPrimary
            } else {
                QuameraTheme.colors.contentSecondary
            }
        }

        // Animating the colour lets the text fade between states when a range is extended or
        // cleared, instead of switching at once.
        val textColor = animateColorAsState(
            targetValue = contentColor,
            label = "textColor"
        ).value

        // This when has no else branch, so adding a DaySelectionState entry will not compile until
        // the entry is given a style here. Only unselected days use the paragraph style; today and
        // every selected state use the label style.
        val textStyle = when (selectionState) {
            DaySelectionState.SINGLE, DaySelectionState.RANGE_START, DaySelectionState.RANGE_END,
            DaySelectionState.RANGE_MID, DaySelectionState.TODAY -> {
                QuameraTheme.typography.labelL
            }
            DaySelectionState.NONE -> QuameraTheme.typography.paragraphL
        }

        Text(
            text = dayText,
            color = textColor,
            style = textStyle
        )
    }
}

/**
 * composed lets the modifier read theme colours and hold its own animation state for each cell.
 * Every visual layer fades or reshapes toward its own target when selectionState changes.
 */
private fun Modifier.selectionIndicator(
    selectionState: DaySelectionState,
    selectionColor: Color
): Modifier = composed {
    // The indicator is a 40dp square centred in the cell, smaller than the 48dp minimum cell
    // height.
    val indicatorSizeOuter = 40.dp
    val cornerRadiusDefault = 8.dp
    val borderWidth = 1.dp
    val borderSecondary = QuameraTheme.colors.borderSecondary
    val backgroundSecondary = QuameraTheme.colors.backgroundSecondary

    // The outline border is visible only for TODAY.
    val borderAlpha = animateFloatAsState(
        targetValue = when (selectionState) {
            DaySelectionState.TODAY -> 1f
            else -> 0f
        },
        label = "borderAlpha"
    )

    // The two half-cell bands join neighbouring cells into one strip. A start cell fills its right
    // half, an end cell fills its left half, and a middle cell fills both halves, giving a
    // continuous band.
    val rightEdgeBackgroundAlpha = animateFloatAsState(
        targetValue = when (selectionState) {
            DaySelectionState.RANGE_START, DaySelectionState.RANGE_MID -> 1f
            else -> 0f
        },
        label = "rightEdgeBackgroundAlpha"
    )

    val leftEdgeBackgroundAlpha = animateFloatAsState(
        targetValue = when (selectionState) {
            DaySelectionState.RANGE_MID, DaySelectionState.RANGE_END -> 1f
            else -> 0f
        },
        label = "leftEdgeBackgroundAlpha"
    )

    // Corners facing the band are squared off, so a start pill's right side and an end pill's left
    // side merge flat into the strip.
    val rightEdgeCornerRadius = animateDpAsState(
        targetValue = when (selectionState) {
            DaySelectionState.RANGE_START -> 0.dp
            else -> cornerRadiusDefault
        },
        label = "rightEdgeCornerRadiusDp"
    )

    val leftEdgeCornerRadius = animateDpAsState(
        targetValue = when (selectionState) {
            DaySelectionState.RANGE_END -> 0.dp
            else -> cornerRadiusDefault
        },
        label = "leftEdgeCornerRadiusDp"
    )

    // The filled pill appears only on endpoints and single days; middle days show only the band.
    val mainSelectionAlpha = animateFloatAsState(
        targetValue = when (selectionState) {
            DaySelectionState.RANGE_START, DaySelectionState.RANGE_END, DaySelectionState.SINGLE -> 1f
            else -> 0f
        },
        label = "mainSelectionAlpha"
    )

    // The remember keys are the animation State objects, not their current values, so the draw
    // lambda keeps one instance. Because the lambda reads .value while drawing, each animation
    // frame only redraws the cell and does not recompose it.
    Modifier.drawBehind(remember<DrawScope.() -> Unit>(
        rightEdgeCornerRadius, leftEdgeCornerRadius,
        selectionColor, backgroundSecondary, borderSecondary,
        mainSelectionAlpha, rightEdgeBackgroundAlpha, leftEdgeBackgroundAlpha, borderAlpha
    ) {
        {
            drawSelectionIndicator(
                indicatorSizeOuterPx = indicatorSizeOuter.toPx(),
                borderWidthPx = borderWidth.toPx(),
                rightEdgeCornerRadiusPx = rightEdgeCornerRadius.value.toPx(),
                leftEdgeCornerRadiusPx = leftEdgeCornerRadius.value.toPx(),
                selectionColor = selectionColor,
                backgroundColor = backgroundSecondary,
                borderColor = borderSecondary,
                mainSelectionAlpha = mainSelectionAlpha.value,
                rightEdgeBackgroundAlpha = rightEdgeBackgroundAlpha.value,
                leftEdgeBackgroundAlpha = leftEdgeBackgroundAlpha.value,
                borderAlpha = borderAlpha.value
            )
        }
    })
}

/**
 * Layers are painted in order: border, right band, left band, then the pill. Each later layer
 * covers the earlier ones, so the pill hides the bands where they overlap.
 */
private fun DrawScope.drawSelectionIndicator(
    indicatorSizeOuterPx: Float,
    borderWidthPx: Float,
    rightEdgeCornerRadiusPx: Float,
    leftEdgeCornerRadiusPx: Float,
    selectionColor: Color,
    backgroundColor: Color,
    borderColor: Color,
    mainSelectionAlpha: Float,
    rightEdgeBackgroundAlpha: Float,
    leftEdgeBackgroundAlpha: Float,
    borderAlpha: Float
) {
    // A stroke is centred on its path, so shrinking the square by one border width puts the outer
    // edge of the stroke exactly on the indicator size. Example: 80px indicator and 2px border
    // give a 78px square whose stroke spans out to 40px on each side of the centre. The corner
    // radius is reduced by the border width for the same reason.
    val borderDiameter = indicatorSizeOuterPx - borderWidthPx
    val borderRadius = borderDiameter / 2f
    drawRoundRect(
        color = borderColor,
        topLeft = center - Offset(borderRadius, borderRadius),
        size = Size(borderDiameter, borderDiameter),
        cornerRadius = CornerRadius(8.dp.toPx() - borderWidthPx),
        style = Stroke(width = borderWidthPx),
        alpha = borderAlpha
    )

    // The right band starts at the cell's horizontal centre and runs to its right edge, with the
    // indicator's height centred vertically.
    val indicatorRadiusOuter = indicatorSizeOuterPx / 2f

    // right edge
    drawRect(
        color = backgroundColor,
        topLeft = center - Offset(0f, indicatorRadiusOuter),
        size = Size(size.width / 2f, indicatorSizeOuterPx),
        alpha = rightEdgeBackgroundAlpha
    )

    // left edge
    val leftEdgeOffsetY = (size.height - indicatorSizeOuterPx) / 2f
    // leftEdgeOffsetY matches the right band's top, so both halves form one level strip running
    // from x = 0 to the cell's centre.
    drawRect(
        color = backgroundColor,
        topLeft = Offset(0f, leftEdgeOffsetY),
        size = Size(size.width / 2f, indicatorSizeOuterPx),
        alpha = leftEdgeBackgroundAlpha
    )

    // The pill is the same 40dp square centred in the cell. Left and right corner pairs take
    // separate radii so each side can animate flat on its own.
    val path = Path().apply {
        addRoundRect(
            roundRect = RoundRect(
                rect = Rect(
                    topLeft = center - Offset(indicatorRadiusOuter, indicatorRadiusOuter),
                    bottomRight = center + Offset(indicatorRadiusOuter, indicatorRadiusOuter)
                ),
                topLeft = CornerRadius(leftEdgeCornerRadiusPx),
                bottomLeft = CornerRadius(leftEdgeCornerRadiusPx),
                topRight = CornerRadius(rightEdgeCornerRadiusPx),
                bottomRight = CornerRadius(rightEdgeCornerRadiusPx)
            )
        )
    }
    // The pill is always drawn, and mainSelectionAlpha alone decides whether it shows.
    drawPath(path = path, color = selectionColor, alpha = mainSelectionAlpha)
}

/**
 * Renders the calendar for each colour, start and end date supplied by the preview provider.
 * availableDates is null, so every day from today on is enabled, and the no-op callbacks mean the
 * month never changes.
 */
@QuameraPreview
@Composable
private fun BasicCalendarPreview(
    @PreviewParameter(BasicCalendarPreviewParameterProvider::class) params: Triple<CalendarParams.Basic.Color, LocalDate, LocalDate>
) {
    val selectionColor = params.first
    val startLocalDate = params.second
    val endLocalDate = params.third
    val now = LocalDate.now()
    val locale = LocalLocale.current.platformLocale
    Column {
        val state = rememberCalendarState()

        // The standalone month pattern gives the nominative month name for the locale, and its
        // first letter is capitalised with that locale's rules.
        val currentMonthLabel = now
            .yearMonth
            .format(DateTimeFormatter.ofPattern("LLLL yyyy", locale))
            .replaceFirstChar { it.titlecase(locale) }

        // Weekday labels use short standalone names from the locale, capitalised the same way as
        // the month title.
        val daysOfWeekLabels = daysOfWeek().map {
            it.getDisplayName(java.time.format.TextStyle.SHORT_STANDALONE, locale)
                .replaceFirstChar { char -> char.titlecase(locale) }
        }

        BasicCalendar(
            state = state,
            now = now,
            selectionColor = selectionColor,
            startLocalDate = startLocalDate,
            endLocalDate = endLocalDate,
            availableDates = null,
            currentMonthLabel = currentMonthLabel,
            daysOfWeekLabels = daysOfWeekLabels,
            onGoToPreviousMonthClick = { },
            onGoToNextMonthClick = { },
            onDayClick = { }
        )
    }
}
