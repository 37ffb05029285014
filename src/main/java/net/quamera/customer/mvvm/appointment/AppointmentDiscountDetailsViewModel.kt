/*
 * Builds the rows of the appointment discount details screen. start reads the currency from the
 * cache, keeps the subbookings returned by filterDiscountedSubbookings, converts each with
 * getAppointmentSubbookingDiscountParams and appends them to items. The currency is set first
 * because every price string is formatted with it. Back press closes the screen with an empty exit
 * object.
 */
package net.quamera.customer.mvvm.appointment

import androidx.compose.runtime.mutableStateListOf
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.lib.data.SubbookingDetails
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.utils.AppointmentDetailsUtil
import net.quamera.customer.lib.utils.DoubleUtils
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.compose.appointment.AppointmentSubbookingDiscountParams

class AppointmentDiscountDetailsViewModel : BaseViewModel<AppointmentDiscountDetailsViewModel.EntryDataObject>() {

    private var currency: Currency? = null
    /**
     * start only appends to this observable list, so rows accumulate if start runs more than once.
     */
    var items = mutableStateListOf<AppointmentSubbookingDiscountParams>()

    override fun start(data: EntryDataObject) {
        currency = cacheResolver.currency

        val details = data.appointmentDetails
        items.addAll(with(AppointmentDetailsUtil) { details.filterDiscountedSubbookings() }
            .map(::getAppointmentSubbookingDiscountParams)
        )
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    private fun getAppointmentSubbookingDiscountParams(subbooking: SubbookingDetails): AppointmentSubbookingDiscountParams {
        // A missing service, discount or staffer gives an empty string, not null.
        val serviceName = subbooking.service?.name.orEmpty()
        val serviceVariation = subbooking.discount?.price.orEmpty()
        val stafferName = subbooking.staffer?.name.orEmpty()

        // Empty unless both the start and end times are present.
        val bookedTimes = subbooking.bookedFromAsDate?.let { from ->
            subbooking.bookedTillAsDate?.let { to ->
                localizationHelperResolver.formatShortTimes(from, to)
            }
        }.orEmpty()
        // All three price strings stay empty unless the variant exists and both its price and the
        // discount price are above zero.
        var finalPrice = ""
        var discountInfo = ""
        var discountAmount = ""

        subbooking.service?.variant?.let { variant ->
            val discount = subbooking.discount
            val discountPrice = discount?.priceUnformatted
            val originalPrice = variant.price

            if (subbooking.service != null && discount != null && discountPrice != null &&
                DoubleUtils.isMoreThanZero(discountPrice) && originalPrice != null &&
                DoubleUtils.isMoreThanZero(originalPrice)
            ) {

                val originalPriceDouble = variant.price ?: 0.0
                val discountPriceDouble = subbooking.discount?.priceUnformatted ?: 0.0

                // For example, a price of 50.0 and a discount price of 40.0 give 10.0, shown
                // negated as -10 so it reads as a deduction, while finalPrice shows 50.0.
                val discountAmountDouble = originalPriceDouble - discountPriceDouble
                discountAmount = currency?.parseDouble(-discountAmountDouble, false).orEmpty()
                finalPrice = currency?.parseDouble(originalPriceDouble, false).orEmpty()

                // Joins the discount type and discount value in the DOT_WITH_SPACES style.
                discountInfo = StringUtils.format2Values(subbooking.discount?.discountType,
                    subbooking.discount?.discount, StringUtils.Format2Values.DOT_WITH_SPACES)
            }
        }

        return  AppointmentSubbookingDiscountParams(
            serviceName,
            serviceVariation,
            stafferName,
            bookedTimes,
            finalPrice,
            discountInfo,
            discountAmount
        )
    }

    /**
     * Carries the appointment to the screen opened under APPOINTMENT_DISCOUNT_DETAILS.
     */
    class EntryDataObject(val appointmentDetails: AppointmentDetails) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.APPOINTMENT_DISCOUNT_DETAILS)
    class ExitDataObject : BaseExitDataObject()
}
