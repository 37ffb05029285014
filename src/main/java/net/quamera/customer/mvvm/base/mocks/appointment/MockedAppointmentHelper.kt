/*
 * Builds AppointmentDetails fixtures for tests: a fully populated appointment, one with negative
 * prices and an empty formatted price, and one whose subbooking fields are null. Each has a single
 * discounted subbooking built by getSubbookingDetails, whose defaults supply the shared values.
 * The public constants give assertions both the inputs and the exact strings expected from them.
 */
package net.quamera.customer.mvvm.base.mocks.appointment

import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.customer.lib.data.BookingService
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.DiscountSubBooking
import net.quamera.customer.lib.data.SubbookingDetails
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails

object MockedAppointmentHelper {

    const val APPOINTMENT_UID = 1
    const val BUSINESS_ID = 10
    const val BUSINESS_NAME = "Atelier Mariposa"
    const val SERVICE_NAME = "Some service"
    const val STAFFER_NAME = "Some staffer"

    /**
     * These spell out the default prices: 100.0 before the discount, 100.0 - 90.0 = 10.0 off, and
     * PRICE_AFTER_DISCOUNT of 90.0 after it. A change to a default price needs the matching string
     * changed here.
     */
    const val PARSED_PRICE_BEFORE_DISCOUNT = "$100.00"
    const val PARSED_DISCOUNT_AMOUNT = "-$10.00"
    const val PARSED_PRICE_AFTER_DISCOUNT = "$90.00"

    /**
     * Joins DISCOUNT_NAME and DISCOUNT_VALUE with a bullet, the form expected for the default
     * discount.
     */
    const val FORMATTED_DISCOUNT_NAME = "Flash Sale • 10%"

    private const val FROM_DATE_STRING = "2022-12-20T14:30"
    private const val TILL_DATE_STRING = "2022-12-20T15:45"

    private const val DISCOUNT_VALUE = "10%"
    private const val DISCOUNT_NAME = "Flash Sale"
    private const val PRICE_AFTER_DISCOUNT = 90.0

    /**
     * These are parsed from the same strings the builders put into bookedFrom and bookedTill, so
     * tests can compare Date values with what the fixtures hold.
     */
    val fromDate = DateFormatUtils.formatAsDate(FROM_DATE_STRING)
    val tillDate = DateFormatUtils.formatAsDate(TILL_DATE_STRING)

    /**
     * A null customStatus, the default, becomes the appointment's status; pass a BookingStatus to
     * exercise status-dependent code.
     */
    fun getValidAppointmentDetails(customStatus: BookingStatus? = null): AppointmentDetails {
        return AppointmentDetails(
            business = object : Business() {
                override val id: Int = BUSINESS_ID
                override val name: String = BUSINESS_NAME
            },
            bookedFrom = FROM_DATE_STRING,
            bookedTill = TILL_DATE_STRING,
            subbookings = listOf(
                getSubbookingDetails(isDiscounted = true)
            ),
            status = customStatus,
            appointmentUid = APPOINTMENT_UID
        )
    }

    /**
     * Only subbookings is set, and every other AppointmentDetails argument keeps its default. The
     * subbooking's prices are -200.0 and -160.0 with an empty formatted price, while its dates,
     * names and discount keep their defaults.
     */
    fun getInvalidAppointmentDetails(): AppointmentDetails {
        return AppointmentDetails(
            subbookings = listOf(
                getSubbookingDetails(
                    isDiscounted = true,
                    priceBeforeDiscount = -200.0,
                    priceAfterDiscount = -160.0,
                    parsedPriceAfterDiscount = ""
                )
            )
        )
    }

    /**
     * Every subbooking field is nulled, but isDiscounted stays true, so a DiscountSubBooking still
     * exists with a null value, null prices and a null formatted price. discountName is not
     * passed, so it keeps DISCOUNT_NAME.
     */
    fun getAppointmentDetailsWithNulls(): AppointmentDetails {
        return AppointmentDetails(
            subbookings = listOf(
                getSubbookingDetails(
                    isDiscounted = true,
                    bookedFrom = null,
                    bookedTill = null,
                    serviceName = null,
                    priceBeforeDiscount = null,
                    priceAfterDiscount = null,
                    stafferName = null,
                    discount = null,
                    parsedPriceAfterDiscount = null
                )
            )
        )
    }

    /**
     * Every caller in this object passes isDiscounted = true; with false, the discount is null.
     * priceBeforeDiscount goes into both the variant's price and the discount's
     * priceBeforeDiscount, so the two always agree.
     */
    private fun getSubbookingDetails(
        isDiscounted: Boolean,
        bookedFrom: String? = FROM_DATE_STRING,
        bookedTill: String? = TILL_DATE_STRING,
        serviceName: String? = SERVICE_NAME,
        priceBeforeDiscount: Double? = 100.0,
        priceAfterDiscount: Double? = PRICE_AFTER_DISCOUNT,
        stafferName: String? = STAFFER_NAME,
        discount: String? = DISCOUNT_VALUE,
        discountName: String? = DISCOUNT_NAME,
        parsedPriceAfterDiscount: String? = PARSED_PRICE_AFTER_DISCOUNT,
    ): SubbookingDetails {
        return SubbookingDetails(
            bookedFrom = bookedFrom,
            bookedTill = bookedTill,
            service = BookingService(
                name = serviceName,
                variant = Variant(
                    price = priceBeforeDiscount,
                ),
            ),
            appliance = null,
            staffer = Resource(
                name = stafferName
            ),
            discount = if (isDiscounted) {
                // The price, priceUnformatted and priceBeforeDiscount passed here are the ones the
                // PARSED_* constants describe.
                DiscountSubBooking(
                    discount = discount,
                    price = parsedPriceAfterDiscount,
                    priceUnformatted = priceAfterDiscount,
                    discountType = discountName,
                    priceBeforeDiscount = priceBeforeDiscount,
                )
            } else null,
        )
    }
}
