/*
 * Lists the two streamlined booking payment screens for analytics, each constant exposing a
 * FirebaseScreenName through the screenName property of FirebaseScreenNameContainer.
 */
package net.quamera.customer.analytics.features.streamlinedbookingpayment

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class StreamlinedBookingPaymentScreenName(
    override val screenName: FirebaseScreenName,
) : FirebaseScreenNameContainer {
    APPOINTMENT_CONFIRMATION_PAYMENT(
        screenName = FirebaseScreenName.AppointmentConfirmationPayment,
    ),

    /**
     * Kept apart from APPOINTMENT_CONFIRMATION_PAYMENT, this constant wraps its own screen name.
     */
    APPOINTMENT_CONFIRMED_PAYMENT(screenName = FirebaseScreenName.AppointmentConfirmedPayment),
}
