/*
 * The six positions a day can take in a selection: none, today, single, or start, middle or end of
 * a range.
 */
package net.quamera.common.ui.calendar

internal enum class DaySelectionState {
    NONE,
    TODAY,
    SINGLE,
    RANGE_START,
    RANGE_MID,
    RANGE_END,
}
