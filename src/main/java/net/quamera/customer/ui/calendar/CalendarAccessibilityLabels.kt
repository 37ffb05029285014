/*
 * Builds the calendar time-slot accessibility labels from localized previous-month and next-month
 * strings.
 */
package net.quamera.customer.ui.calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.quamera.common.ui.calendar.CalendarParams
import net.quamera.customer.basic.R

/**
 * Composable only because stringResource must be read during composition.
 */
@Composable
fun calendarAccessibilityLabels() = CalendarParams.TimeSlots.AccessibilityLabels(
    stringResource(R.string.accessibility_previous_month_label),
    stringResource(R.string.accessibility_next_month_label),
)
