/*
 * Holds the hyphenated code strings reported by the three ScheduleDraftException cases, for
 * example "lead-time-error" for LeadTimeError.
 */
package net.quamera.customer.booking.networking.response.appointment

enum class ScheduleDraftErrorCode(val code: String) {
    LeadTimeError("lead-time-error"),
    ScheduleTimeSlotConflict("schedule-time-slot-conflict"),
    ServiceNoLongerAvailable("service-no-longer-available"),
}
