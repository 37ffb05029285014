/*
 * Enumerates the screens that booking analytics can name, each entry wrapping a FirebaseScreenName
 * and exposing it through FirebaseScreenNameContainer's screenName property. reportBookingAction
 * passes the chosen entry, together with a BookingEventAction, to createFirebaseEventProperties,
 * which builds the base property map for the BOOKING_ACTION event.
 */
package net.quamera.customer.booking.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

/**
 * Entries use upper snake case while the wrapped FirebaseScreenName values are PascalCase, so
 * APPT_MARKETING_CONSENT maps to ApptMarketingConsent. A new screen needs its FirebaseScreenName
 * value to exist first.
 */
enum class BookingScreenName(override val screenName: FirebaseScreenName) : FirebaseScreenNameContainer {
    APPOINTMENT_CONFIGURATION(FirebaseScreenName.AppointmentConfiguration),
    APPOINTMENT_CONFIRMATION(FirebaseScreenName.AppointmentConfirmation),
    BOOKING_ERRORS(FirebaseScreenName.BookingErrors),
    APPOINTMENT_DETAILS(FirebaseScreenName.AppointmentDetails),
    SERVICE_DETAILS(FirebaseScreenName.ServiceDetails),
    PHOTO_DETAILS(FirebaseScreenName.PhotoDetails),
    EXPLORE(FirebaseScreenName.Explore),
    MY_QUAMERA(FirebaseScreenName.MyQuamera),
    DEEPLINK_NOTIFICATION(FirebaseScreenName.DeeplinkNotification),
    BUSINESS_PROFILE(FirebaseScreenName.BusinessProfile),
    STAFFER_SERVICES_LIST(FirebaseScreenName.StafferServicesList),
    PATTERNS(FirebaseScreenName.Patterns),
    APPT_MARKETING_CONSENT(FirebaseScreenName.ApptMarketingConsent),
    FF_MEMBER_APPOINTMENTS_HISTORY(FirebaseScreenName.FfMemberAppointmentsHistory),
    BUSINESS_UNAVAILABLE(FirebaseScreenName.BusinessUnavailable),
    BOOKING_UNAVAILABLE(FirebaseScreenName.BookingUnavailable),
    APPOINTMENT_PAYMENT_RESULT(FirebaseScreenName.AppointmentPaymentResult),
    BOOKING_CONFIRMED(FirebaseScreenName.BookingConfirmed),
    APPT_BEEN_THERE_BEFORE(FirebaseScreenName.ApptBeenThereBefore),
    CANCELLATION_WARNING(FirebaseScreenName.CancellationWarning),
    CANCEL_APPOINTMENT(FirebaseScreenName.CancelAppointment),
    /**
     * The two appointment-list entries map to separate Firebase screen names, so the
     * MyAppointments list and the FfMembers list stay distinguishable in reports.
     */
    APPOINTMENTS_LIST_MY_APPOINTMENTS(FirebaseScreenName.AppointmentsListMyAppointments),
    APPOINTMENTS_LIST_FF_MEMBERS(FirebaseScreenName.AppointmentsListFfMembers),
}
