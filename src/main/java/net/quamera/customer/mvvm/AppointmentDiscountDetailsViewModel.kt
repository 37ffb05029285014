/*
 * Builds the list of discounted sub-bookings shown on a discount details screen, and closes it
 * with an empty result on back. start reads the cached currency first. It then turns each
 * sub-booking kept by AppointmentDetailsUtil.filterDiscountedSubbookings into one
 * AppointmentSubbookingDiscountParams and appends it to the observable items list. Missing
 * service, staffer, price or date values become empty strings rather than nulls.
 */
package net.quamera.customer.mvvm

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.utils.AppointmentDetailsUtil
import net.quamera.customer.lib.data.SubbookingDetails
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.utils.DoubleUtils
import net.quamera.customer.lib.utils.StringUtils
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.compose.appointment.AppointmentSubbookingDiscountParams

class AppointmentDiscountDetailsViewModel : BaseViewModel<AppointmentDiscountDetailsViewModel.EntryDataObject>() {

    class EntryDataObject(val appointmentDetails: AppointmentDetails) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.APPOINTMENT_DISCOUNT_DETAILS)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Snapshot state list, so the additions made in start are seen by composables that read it.
     */
    var items: SnapshotStateList<AppointmentSubbookingDiscountParams> = mutableStateListOf()

    private var currency: Currency? = null

    /**
     * Ends the screen with an ExitDataObject that carries no data.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Must be set before the mapping below, because the price strings are formatted through
        // it. If it is null, the original price and the decrease stay empty.
        currency = cachedValuesResolver.currency
        items.addAll(AppointmentDetailsUtil.filterDiscountedSubbookings(data.appointmentDetails)
            .map { subbooking -> getAppointmentSubbookingDiscountParams(subbooking) })
    }

    private fun getAppointmentSubbookingDiscountParams(details: SubbookingDetails): AppointmentSubbookingDiscountParams {
        val appointmentName = details.service?.name.orEmpty()
        val appointmentPrice = details.discount?.price.orEmpty()
        val stafferName = details.staffer?.name.orEmpty()
        // Filled only when both the booked-from and booked-till dates are present. If either is
        // missing, the time is an empty string.
        val timePeriod = details.bookedFromAsDate?.let { startDate ->
            details.bookedTillAsDate?.let { endDate ->
                localizationHelperResolver.formatShortTimes(
                    startDate = startDate,
                    endDate = endDate,
                )
            } ?: ""
        } ?: ""
        // Discount details are shown only when both the discounted and the original price are positive
        var appointmentOriginalPrice = ""
        var percentageDecrease = ""
        var priceDecrease = ""
        details.service?.let { service ->
            service.variant?.let { variant ->
                details.service?.let {
                    if (details.discount?.priceUnformatted?.let(DoubleUtils::isGreaterThanZero) == true &&
                        variant.price?.let(DoubleUtils::isGreaterThanZero) == true) {
                        // The check above already rules out a null price, so the 0.0 fallback is
                        // never used here.
                        val variantPrice = variant.price ?: 0.0
                        appointmentOriginalPrice = currency?.parseDouble(variantPrice, false) ?: ""
                        // Negated difference between the variant price and the discounted price:
                        // with 100.0 and 90.0 this formats -10.0.
                        priceDecrease = currency?.parseDouble(-(variantPrice - (details.discount?.priceUnformatted ?: 0.0)), false)
                            ?: ""
                        percentageDecrease = StringUtils.format2ValuesWithDot(details.discount?.discountType, details.discount?.discount)
                    }
                }
            }
        }

        return AppointmentSubbookingDiscountParams(
            name = appointmentName,
            price = appointmentPrice,
            stafferName = stafferName,
            time = timePeriod,
            appointmentOriginalPrice = appointmentOriginalPrice,
            discountPercentage = percentageDecrease,
            discountAmount = priceDecrease,
        )
    }
}
