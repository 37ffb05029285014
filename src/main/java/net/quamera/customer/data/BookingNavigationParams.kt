/*
 * Holds the booking state handed from one screen or step to the next as a single Serializable
 * object: a business summary, the current and original appointment details, appointment params,
 * the payment, event properties and several flags. The secondary constructor turns a
 * BusinessDetails into the flat BusinessData snapshot, and the primary constructor stores
 * everything as given. The payment checks all read the same fields: appointmentPayment,
 * momentPayData, appointmentParams and cancellationFeePreAuthMessage. The var fields can be
 * changed after construction, so these checks always reflect the current values.
 */
package net.quamera.customer.data

import java.io.Serializable

import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.data.cust.MomentPayData
import net.quamera.customer.lib.data.cust.TimeDelta
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment
import net.quamera.customer.lib.data.cust.booking.BaseAppointmentPayment
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.utils.datadog.BookingCujFlow

data class BookingNavigationParams @JvmOverloads constructor(val bookingCujFlow: BookingCujFlow? = null,
                                   val businessData: BusinessData? = null,
                                   var appointmentDetails: AppointmentDetails? = null,
                                   var appointmentParams: AppointmentParams? = null,
                                   var appointmentPayment: BaseAppointmentPayment? = null,
                                   val originalAppointmentDetails: AppointmentDetails? = null,
                                   val eventProperties: Map<String, Serializable> = mutableMapOf(),
                                   var wasBookingModified: Boolean = false,
                                   val momentPayData: MomentPayData? = null,
                                   val isNewCustomerFlow: Boolean = false,
                                   val paymentSource: String? = null,
                                   val cancellationFeePreAuthMessage: String? = null) : Serializable {

    /**
     * utilsResolver has no default, so only calls that pass it reach this constructor; calls
     * without it resolve to the primary one. A null businessDetails gives a null businessData, and
     * the address is resolved once here, so later changes to the business are not picked up.
     */
    constructor(bookingCujFlow: BookingCujFlow? = null,
                businessDetails: BusinessDetails? = null,
                appointmentDetails: AppointmentDetails? = null,
                appointmentParams: AppointmentParams? = null,
                appointmentPayment: BaseAppointmentPayment? = null,
                originalAppointmentDetails: AppointmentDetails? = null,
                eventProperties: Map<String, Serializable> = mutableMapOf(),
                wasBookingModified: Boolean = false,
                momentPayData: MomentPayData? = null,
                isNewCustomerFlow: Boolean = false,
                paymentSource: String? = null,
                cancellationFeePreAuthMessage: String? = null,
                utilsResolver: UtilsResolver) : this(
            bookingCujFlow = bookingCujFlow,
            businessData = businessDetails?.let {
                // Only these seven fields are kept, and the address is stored as the resolver's
                // ready-made string rather than the original structure.
                BusinessData(
                    id = it.id,
                    name = it.name,
                    address = utilsResolver.businessUtilsGetAddress(it),
                    posPayByAppEnabled = it.posPayByAppEnabled,
                    depositPolicy = it.depositPolicy,
                    depositCancelTime = it.depositCancelTime,
                    acceptQuameraGiftCards = it.acceptQuameraGiftCards
                )
            },
            appointmentDetails = appointmentDetails,
            appointmentParams = appointmentParams,
            appointmentPayment = appointmentPayment,
            originalAppointmentDetails = originalAppointmentDetails,
            eventProperties = eventProperties,
            wasBookingModified = wasBookingModified,
            momentPayData = momentPayData,
            isNewCustomerFlow = isNewCustomerFlow,
            paymentSource = paymentSource,
            cancellationFeePreAuthMessage = cancellationFeePreAuthMessage
    )

    /**
     * Flag set to true if appointment requires answering service questions
     */
    val isAppointmentWithServiceQuestions: Boolean
        get() = !appointmentDetails?.serviceQuestions.isNullOrEmpty()

    /**
     * Checks if appointment requires payment
     */
    fun isAppointmentWithPayment(): Boolean {
        // The `== true` treats a missing appointmentPayment as false. Either source alone is
        // enough, so a booking with no payment object but a positive moment prepayment still
        // counts as paid. This test uses the base payment check, so it can be true even when
        // hasPrepayment is false.
        return appointmentPayment?.isAmountHigherThanZero() == true || momentPayData?.prepayment.isMoreThanZero()
    }

    /**
     * @return `true` if the appointment has a value of [depositAmount] greater than zero or `false` otherwise
     */
    fun hasPrepayment(): Boolean = depositAmount.isMoreThanZero()

    /**
     * @return `true` if the appointment has a value of [cancellationFeeAmount] greater than zero or `false` otherwise
     */
    fun hasCancellationFee(): Boolean = cancellationFeeAmount.isMoreThanZero()

    /**
     * @return `true` if the appointment has a value of [depositAmount] or [cancellationFeeAmount] greater than zero,
     * or `false` otherwise
     */
    fun hasPrepaymentOrCancellationFee(): Boolean = hasPrepayment() || hasCancellationFee()

    /**
     * @return `true` if the appointment has values of both [depositAmount] and [cancellationFeeAmount] greater than zero,
     * or `false` otherwise
     */
    fun hasPrepaymentAndCancellationFee(): Boolean = hasPrepayment() && hasCancellationFee()

    /**
     * Flag set to true if the appointment params enable the cancellation fee pre-authorization flow
     * or a pre-authorization message is present.
     */
    fun isCancellationFeePreAuthFlow(): Boolean {
        // Missing params or an unset flag count as false rather than failing.
        val isCancellationFeePreAuthFlow = appointmentParams?.cancellationFeePreAuthFlow ?: false
        // Either source enables the flow, and any non-null message counts, whatever its content.
        return isCancellationFeePreAuthFlow || cancellationFeePreAuthMessage != null
    }

    /**
     * Only the AppointmentPayment subtype carries a prepayment. Any other BaseAppointmentPayment,
     * or none at all, yields null, and hasPrepayment then reports whatever isMoreThanZero gives
     * for null.
     */
    val depositAmount: Double?
        get() = (appointmentPayment as? AppointmentPayment)?.prepayment

    /**
     * Uses the same subtype cast as depositAmount, so the fee is null unless the payment is an
     * AppointmentPayment.
     */
    val cancellationFeeAmount: Double?
        get() = (appointmentPayment as? AppointmentPayment)?.cancellationFee


    /**
     * A Serializable snapshot of the business. It holds only the values the booking checks and
     * screens read from here, so the full BusinessDetails does not have to be carried along.
     */
    data class BusinessData(
        val id: Int,
        val name: String?,
        val address: String,
        val posPayByAppEnabled: Boolean,
        val depositPolicy: String?,
        val depositCancelTime: TimeDelta?,
        val acceptQuameraGiftCards: Boolean
    ) : Serializable
}
