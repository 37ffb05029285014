/*
 * Holds the settings for a calendar view in two variants: Basic, a single-date or range picker,
 * and TimeSlots, a month or week view with per-date time markers. Both variants share a start
 * month, a count of visible months and optional callbacks for selection changes and month
 * navigation. Because the interface is sealed, callers can match exhaustively on the two variants.
 * TimeSlots computes its start month and its selection callback instead of taking them as values.
 */
package net.quamera.common.ui.calendar

import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate
import java.time.YearMonth
import net.quamera.common.ui.utils.QuameraColor

sealed interface CalendarParams {
    val startMonth: YearMonth
    val amountOfVisibleMonths: Int

    // events
    val onSelectionChanged: ((startDate: LocalDate?, endDate: LocalDate?) -> Unit)?
    val onPreviousMonthClicked: (() -> Unit)?
    val onNextMonthClicked: (() -> Unit)?

    val onMonthDisplayed: ((YearMonth) -> Unit)?

    companion object;

    /**
     * startMonth defaults to the month at construction and then stays fixed, unlike TimeSlots,
     * which recomputes it on every read.
     */
    data class Basic(
        val selection: Selection,
        val availableDates: List<LocalDate>? = null,
        override val startMonth: YearMonth = YearMonth.now(),
        override val amountOfVisibleMonths: Int = 100,
        override val onSelectionChanged: ((startDate: LocalDate?, endDate: LocalDate?) -> Unit)? = null,
        override val onPreviousMonthClicked: (() -> Unit)? = null,
        override val onNextMonthClicked: (() -> Unit)? = null,
        override val onMonthDisplayed: ((YearMonth) -> Unit)? = null,
    ) : CalendarParams {

        /**
         * Only startDate must be supplied; endDate and color fall back to null, so a Single has no
         * end date and a Range has no color.
         */
        sealed class Selection {
            abstract val startDate: LocalDate?
            open val endDate: LocalDate? = null
            open val color: SingleSelectionColor? = null

            data class Single(val date: LocalDate?, override val color: SingleSelectionColor) :
                Selection() {
                /**
                 * Mirrors date, so a Single built with a null date has no start date either.
                 */
                override val startDate: LocalDate? = date
            }

            data class Range(override val startDate: LocalDate?, override val endDate: LocalDate?) :
                Selection()
        }

        enum class SingleSelectionColor {
            Primary,
            Negative,
            Warning,
        }

        companion object;

        /**
         * midContentColor falls back to ContentPrimary; Sea is the only variant that supplies its
         * own content color.
         */
        sealed class Color(
            val edgeBackgroundColor: QuameraColor,
            val midContentColor: QuameraColor = QuameraColor.ContentPrimary,
        ) {
            data object Black : Color(QuameraColor.BackgroundBlack)
            data object Negative : Color(QuameraColor.BackgroundNegative)
            data object Sea : Color(
                edgeBackgroundColor = QuameraColor.BackgroundSea,
                midContentColor = QuameraColor.ContentSea,
            )

            data object Warning : Color(QuameraColor.BackgroundWarning)
        }
    }

    /**
     * startMonth and onSelectionChanged are declared in the body rather than the constructor, so
     * the generated copy, equals and toString leave them out.
     */
    data class TimeSlots(
        val isWeekCalendar: Boolean = false,
        val monthToWeekTransitionPossible: Boolean = true,
        val selectedDate: LocalDate?,
        val slotSelectedDate: LocalDate?,
        val highlightedDates: Set<LocalDate>,
        val timeMarkerParamsByDate: Map<LocalDate, TimeMarkerParams>,
        val timeMarkerLegend: TimeMarkerLegend,
        val onSelectedDateChanged: ((LocalDate?) -> Unit)?,
        override val amountOfVisibleMonths: Int = 100,
        override val onPreviousMonthClicked: (() -> Unit)? = null,
        override val onNextMonthClicked: (() -> Unit)? = null,
        override val onMonthDisplayed: ((YearMonth) -> Unit)? = null,
    ) : CalendarParams {

        /**
         * Calls LocalDate.now() on every read, so the value changes when the system date moves
         * into a new month, and callers cannot set it.
         */
        override val startMonth: YearMonth
            get() = LocalDate.now().yearMonth

        // only the start date of a selection is forwarded
        override val onSelectionChanged: ((startDate: LocalDate?, endDate: LocalDate?) -> Unit)?
            get() = { date, _ -> onSelectedDateChanged?.invoke(date) }

        /** Spoken names of the previous-month and next-month buttons. */
        data class AccessibilityLabels(
            val previousMonth: String,
            val nextMonth: String,
        )

        /**
         * Holds a label for available slots and one label for each marker color: green, yellow and
         * red.
         */
        data class TimeMarkerLegend(
            val availableTimeSlotsLabel: String,
            val greenTimeMarkerLabel: String,
            val yellowTimeMarkerLabel: String,
            val redTimeMarkerLabel: String,
        )
    }
}
