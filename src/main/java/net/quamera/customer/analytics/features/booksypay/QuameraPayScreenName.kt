package net.quamera.customer.analytics.features.booksypay

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

/**
 * QuameraPay screen names. The exposed screenName comes only from the wrapped FirebaseScreenName,
 * so renaming an entry here does not change it.
 */
enum class QuameraPayScreenName(
    override val screenName: FirebaseScreenName
) : FirebaseScreenNameContainer {
    APPOINTMENT_CHECKOUT(FirebaseScreenName.AppointmentCheckout),
    COMPLETE_BOOKING_PAYMENT(FirebaseScreenName.CompleteBookingPayment),
    CHOOSE_PAYMENT_METHOD(FirebaseScreenName.ChoosePaymentMethod),
    PAYMENT_RESULT(FirebaseScreenName.PaymentResult),
    ATTENTION_GETTER(FirebaseScreenName.AttentionGetter),
    QUAMERA_PAY_BADGE(FirebaseScreenName.QuameraPayBadge),
    CANCELLATION_WITH_CF(FirebaseScreenName.CancellationWithCf),
    CANCELLATION_MANUAL_REFUND(FirebaseScreenName.CancellationManualRefund),
    CANCELLATION_AUTO_REFUND(FirebaseScreenName.CancellationAutoRefund),
}
