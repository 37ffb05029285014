/*
 * Builds fake appointment details with one discounted sub-booking, in a valid, an invalid and a
 * mostly-null variant, plus matching strings and dates. Each public getter calls
 * getSubbookingDetails with different overrides, so every read creates new objects. The defaults
 * describe a 100.0 service discounted to 90.0, which is why the parsed constants read 100.00,
 * 90.00 and -10.00.
 */
package net.quamera.customer.mvvm.base.mocks

import android.annotation.SuppressLint
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.BaseService
import net.quamera.customer.lib.data.DiscountSubBooking
import net.quamera.customer.lib.data.SubbookingDetails
import net.quamera.customer.lib.data.business.BaseResource
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.lib.utils.DateFormatUtils

object MockedAppointmentHelper {

    private const val PRICE_AFTER_DISCOUNT = 90.0

    private const val DISCOUNT_VALUE = "10%"
    private const val DISCOUNT_NAME = "Flash Sale"
    private const val FROM_DATE_STRING = "2022-12-20T14:30"
    private const val TILL_DATE_STRING = "2022-12-20T15:45"
    const val SERVICE_NAME = "Some service"
    const val STAFFER_NAME = "Some staffer"
    /**
     * Joins the discount name and value with a bullet, giving "Flash Sale • 10%".
     */
    const val FORMATTED_DISCOUNT_NAME = "$DISCOUNT_NAME • $DISCOUNT_VALUE"

    @SuppressLint("StringConstants")
    const val PARSED_DISCOUNT_AMOUNT = "-\$10.00"
    const val PARSED_PRICE_BEFORE_DISCOUNT = "\$100.00"
    const val PARSED_PRICE_AFTER_DISCOUNT = "\$90.00"

    val validAppointmentDetails: AppointmentDetails
        get() = AppointmentDetails(subbookings = listOf(getSubbookingDetails(withDiscount = true)))

    val invalidAppointmentDetails: AppointmentDetails
        get() = AppointmentDetails(
            subbookings = listOf(
                getSubbookingDetails(
                    withDiscount = true,
                    price = -200.0,
                    discountPrice = "",
                    discountPriceUnformatted = -160.0,
                )
            )
        )

    val appointmentDetailsWithNulls: AppointmentDetails
        get() = AppointmentDetails(
            subbookings = listOf(
                getSubbookingDetails(
                    withDiscount = true,
                    serviceName = null,
                    price = null,
                    discountValue = null,
                    discountPrice = null,
                    discountPriceUnformatted = null,
                    stafferName = null,
                    fromDate = null,
                    tillDate = null,
                )
            )
        )

    /**
     * The same price value feeds both the variant price and the discount's priceBeforeDiscount,
     * which keeps the two consistent.
     */
    private fun getSubbookingDetails(
        withDiscount: Boolean,
        fromDate: String? = FROM_DATE_STRING,
        tillDate: String? = TILL_DATE_STRING,
        serviceName: String? = SERVICE_NAME,
        price: Double? = 100.0,
        discountPrice: String? = PARSED_PRICE_AFTER_DISCOUNT,
        discountPriceUnformatted: Double? = PRICE_AFTER_DISCOUNT,
        discountName: String? = DISCOUNT_NAME,
        discountValue: String? = DISCOUNT_VALUE,
        stafferName: String? = STAFFER_NAME,
    ): SubbookingDetails {
        val discountSubBooking = if (withDiscount) {
            DiscountSubBooking(
                discount = discountValue,
                price = discountPrice,
                priceUnformatted = discountPriceUnformatted,
                name = discountName,
                priceBeforeDiscount = price,
            )
        } else null

        return SubbookingDetails(
            service = BaseService(
                name = serviceName,
                variant = Variant().apply { this.price = price },
            ),
            staffer = object : BaseResource() {
                override fun getName() = stafferName
            },
            bookedFrom = fromDate,
            bookedTill = tillDate,
            discount = discountSubBooking,
        )
    }

    /**
     * Parsed once, when the object is first used, from the same strings that are given as
     * bookedFrom and bookedTill by default.
     */
    val fromDate = DateFormatUtils.getStringAsDate(FROM_DATE_STRING)
    val tillDate = DateFormatUtils.getStringAsDate(TILL_DATE_STRING)
}
