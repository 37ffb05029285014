package net.quamera.customer.features.searchhub.impl.datetime.ui

/**
 * `testTag` identifiers for the When screen, so UI tests can target elements
 * without relying on positions or visible text.
 */
internal object WhenTestTags {

    /** Schedule (apply) button. */
    const val SCHEDULE_BUTTON = "explore_when_schedule_button"

    /** The calendar. */
    const val CALENDAR = "explore_when_calendar"

    /** The appointment time chip. */
    const val APPOINTMENT_TIME_CHIP = "explore_when_appointment_time_chip"
}
