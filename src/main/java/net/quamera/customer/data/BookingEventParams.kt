/*
 * Builds the parameter objects that carry booking analytics data, with every field nullable so
 * each event fills only what it knows. The companion factories each fill a different subset of
 * fields. create reads payment amounts, staffer choice, service ids and payment type from
 * appointment details and payment data. createForAppointmentDetails fills value and QuameraPay
 * fields, gated by a flag. The book, book-again and meet-me-again factories only copy ids passed
 * in. Any field a factory does not set keeps its constructor default, which is null except for
 * cardOnFile and isWallet, which default to false.
 */
package net.quamera.customer.data

import java.util.Calendar
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.date.DateUtils
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment
import net.quamera.customer.lib.data.cust.booking.BaseAppointmentPayment
import net.quamera.customer.utils.analytics.AnalyticsUtils

data class BookingEventParams @JvmOverloads constructor(
    override val bookingSource: AnalyticsConstants.BookingSource,
    override val prepaymentValue: Double? = null,
    override val tipValue: Double? = null,
    override val stafferChosen: List<Boolean>? = null,
    override val cancellationFeeValue: Double? = null,
    override val businessId: Int? = null,
    override var appointmentUid: Int? = null,
    override var cardOnFile: Boolean? = false,
    override var isWallet: Boolean? = false,
    override val paymentSource: String? = null,
    override val paymentType: String? = null,
    override var transactionId: Int? = null,
    override val serviceId: List<String>? = null,
    override val serviceVariantId: Int? = null,
    override val notificationType: String? = null,
    override val cntServices: Int? = null,
    override val isServiceWithOneStaffer: String? = null,
    override val listingId: String? = null,
    override val appointmentValue: Double? = null,
    override val isQuameraPay: Boolean? = null,
    override val isInQuameraPayTimeSlot: Boolean? = null,
    override val hoursToAppointment: Long? = null,
    override val isNoShowProtection: Boolean? = null,
    override val bookmarked: Boolean? = null,
    override val quameraPayAppointmentAvailability: AnalyticsConstants.QuameraPayAppointmentAvailability? = null,
    override val priceModifiers: String? = null
) : BaseBookingEventParams() {

    companion object {

        fun create(
            bookingSource: AnalyticsConstants.BookingSource,
            appointmentDetails: AppointmentDetails?,
            appointmentPayment: AppointmentPayment?,
            paymentSource: String?,
            businessId: Int?
        ): BookingEventParams {
            val prepaymentValue = appointmentPayment?.prepaymentWithTax
            // Takes the amount of the first tip choice marked selected. It is null when there is
            // no payment, no tip choices, or no choice has selected == true.
            val tipValue = appointmentPayment?.tipChoices?.find { it?.selected == true }?.amountUnformatted

            // Holds one flag per subbooking, in subbooking order. A flag is true only when the
            // service is active and a staffer is given, either as a stafferId other than -1 or as
            // a staffer object. For example, an active service with stafferId 5 gives true, and an
            // inactive service with a staffer object gives false. With no details or no
            // subbookings the list is empty, not null.
            val stafferChosen =
                appointmentDetails?.subbookings?.map { bookingDetails ->
                    bookingDetails.service?.isActive == true && (bookingDetails.stafferId != -1 || bookingDetails.staffer != null)
                } ?: emptyList()

            val cancellationFeeValue = appointmentPayment?.cancellationFeeWithTax
            val appointmentUId = appointmentDetails?.appointmentUid
            val transactionId = appointmentDetails?.paymentInfo?.transactionInfo?.id
            // Both are fixed at false here, which matches the constructor defaults.
            val cardOnFile = false
            val isWallet = false
            // mapNotNull drops subbookings that have no service or service id. Because of that,
            // this list can be shorter than stafferChosen, and its indices need not match those of
            // stafferChosen.
            val serviceId =
                appointmentDetails?.subbookings?.mapNotNull { bookingDetails ->
                    bookingDetails.service?.serviceId?.toString()
                } ?: emptyList()

            // The combined check comes first, so it takes priority over the single checks below
            // it. The result is null when there is no payment or none of the checks holds.
            val paymentType =
                when {
                    appointmentPayment?.hasPrepaymentAndCancellationFee() == true -> "prepayment_cancellation_fee"
                    appointmentPayment?.hasPrepayment() == true -> "prepayment"
                    appointmentPayment?.hasCancellationFee() == true -> "cancellation_fee"
                    else -> null
                }

            // This is null, not empty, when the details or their subbookings are null.
            val priceModifiers =
                appointmentDetails?.subbookings?.let {
                    AnalyticsUtils.getPriceModifiers(it)
                }

            return BookingEventParams(
                bookingSource = bookingSource,
                appointmentUid = appointmentUId,
                stafferChosen = stafferChosen,
                businessId = businessId,
                paymentSource = paymentSource,
                prepaymentValue = prepaymentValue,
                tipValue = tipValue,
                cardOnFile = cardOnFile,
                isWallet = isWallet,
                cancellationFeeValue = cancellationFeeValue,
                transactionId = transactionId,
                serviceId = serviceId,
                paymentType = paymentType,
                priceModifiers = priceModifiers
            )
        }

        /**
         * Takes the base payment type, so some fields depend on the concrete subtype at run time.
         * Transaction, staffer and service fields are left null here.
         */
        fun createForAppointmentDetails(
            bookingSource: AnalyticsConstants.BookingSource,
            businessId: Int?,
            appointmentDetails: AppointmentDetails?,
            appointmentPayment: BaseAppointmentPayment?,
            shouldAddQuameraPayInfo: Boolean,
            quameraPayAppointmentAvailability: AnalyticsConstants.QuameraPayAppointmentAvailability? = null
        ): BookingEventParams {
            val paymentInfo = appointmentDetails?.paymentInfo
            val quameraPayAvailability = paymentInfo?.quameraPayAvailability
            val appointmentUId = appointmentDetails?.appointmentUid
            // Each QuameraPay field is computed and then discarded when shouldAddQuameraPayInfo is
            // false. All of them end up null in that case.
            val appointmentValue = appointmentPayment?.getTotal().takeIf { shouldAddQuameraPayInfo }
            val isQuameraPay = quameraPayAvailability?.isAvailable.takeIf { shouldAddQuameraPayInfo }
            val isInQuameraPayTimeSlot =
                quameraPayAvailability?.isPaymentWindowOpen.takeIf { shouldAddQuameraPayInfo }
            // Measured from the current clock, so the value depends on when this factory is
            // called.
            val hoursToAppointment =
                DateUtils.hoursBetween(Calendar.getInstance().time, appointmentDetails?.bookedFromAsDate)
                    .takeIf { shouldAddQuameraPayInfo }
            // The safe cast yields null for any BaseAppointmentPayment that is not an
            // AppointmentPayment. Such a payment therefore gives null even when
            // shouldAddQuameraPayInfo is true.
            val isNoShowProtection =
                (appointmentPayment as? AppointmentPayment)?.hasPrepaymentOrCancellationFee()
                    .takeIf { shouldAddQuameraPayInfo }
            // Unlike the QuameraPay fields above, this is filled whatever the value of
            // shouldAddQuameraPayInfo.
            val priceModifiers =
                appointmentDetails?.subbookings?.let {
                    AnalyticsUtils.getPriceModifiers(it)
                }

            return BookingEventParams(
                bookingSource = bookingSource,
                businessId = businessId,
                appointmentUid = appointmentUId,
                appointmentValue = appointmentValue,
                isQuameraPay = isQuameraPay,
                isInQuameraPayTimeSlot = isInQuameraPayTimeSlot,
                hoursToAppointment = hoursToAppointment,
                isNoShowProtection = isNoShowProtection,
                priceModifiers = priceModifiers,
                quameraPayAppointmentAvailability = quameraPayAppointmentAvailability
            )
        }

        @JvmStatic
        fun createForBook(
            bookingSource: AnalyticsConstants.BookingSource,
            businessId: Int?,
            serviceVariantId: Int?,
            listingId: String? = null
        ): BookingEventParams {
            return BookingEventParams(
                bookingSource = bookingSource,
                businessId = businessId,
                serviceVariantId = serviceVariantId,
                listingId = listingId
            )
        }

        /**
         * Gives Java callers, who cannot use the default on the four-argument form, a
         * three-argument version. It forwards null as the QuameraPay availability.
         */
        @JvmStatic
        fun createForBookAgain(
            bookingSource: AnalyticsConstants.BookingSource,
            businessId: Int?,
            appointmentUId: Int?
        ): BookingEventParams {
            return createForBookAgain(bookingSource, businessId, appointmentUId, null)
        }

        @JvmStatic
        fun createForBookAgain(
            bookingSource: AnalyticsConstants.BookingSource,
            businessId: Int?,
            appointmentUId: Int?,
            quameraPayAppointmentAvailability: AnalyticsConstants.QuameraPayAppointmentAvailability? = null
        ): BookingEventParams {
            return BookingEventParams(
                bookingSource = bookingSource,
                businessId = businessId,
                appointmentUid = appointmentUId,
                quameraPayAppointmentAvailability = quameraPayAppointmentAvailability
            )
        }

        fun createForMeetMeAgain(
            bookingSource: AnalyticsConstants.BookingSource,
            businessId: Int?,
            appointmentId: Int?
        ): BookingEventParams {
            return BookingEventParams(
                bookingSource = bookingSource,
                businessId = businessId,
                appointmentUid = appointmentId,
                cardOnFile = null,
                isWallet = null
            )
        }
    }
}
