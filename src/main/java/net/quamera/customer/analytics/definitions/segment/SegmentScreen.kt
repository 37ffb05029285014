/*
 * Names the screens, each carrying its Capitalized_Snake_Case string in screenName.
 */
package net.quamera.customer.analytics.definitions.segment

enum class SegmentScreen(val screenName: String) {
    BUSINESS_PROFILE_SERVICES("Business_Profile_Services"),

    /**
     * The booking-flow screens follow, from configuration through two survey steps and review to
     * the confirmed and awaiting-confirmation screens.
     */
    BOOKING_APPOINTMENT_CONFIGURATION("Booking_Appointment_Configuration"),
    BOOKING_SURVEY_USED_SERVICES_BEFORE("Booking_Survey_Used_Services_Before"),
    BOOKING_SURVEY_MARKETING_CONSENT("Booking_Survey_Marketing_Consent"),
    BOOKING_APPOINTMENT_REVIEW("Booking_Appointment_Review"),
    BOOKING_APPOINTMENT_CONFIRMED("Booking_Appointment_Confirmed"),
    BOOKING_APPOINTMENT_AWAITING_CONFIRMATION("Booking_Appointment_Awaiting_Confirmation"),
}
