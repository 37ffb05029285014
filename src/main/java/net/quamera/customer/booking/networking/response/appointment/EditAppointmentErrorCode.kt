/*
 * Maps each edit failure to the hyphenated code string that its DraftEditException reports.
 */
package net.quamera.customer.booking.networking.response.appointment

enum class EditAppointmentErrorCode(val code: String) {
    AppointmentCannotBeEdited("appointment-cannot-be-edited"),
    EditAppointmentFailed("edit-appointment-failed"),
}
