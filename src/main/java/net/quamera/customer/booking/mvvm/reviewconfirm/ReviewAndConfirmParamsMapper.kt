/*
 * Converts a confirmation info response into the parameter objects used by the appointment info
 * and summary components. The two public extension functions are the entry points. The summary
 * mapping hands each service entry to a private per-service mapper and the total to a subtotal
 * mapper that accepts null. Caller-supplied click callbacks are stored in the params, not invoked
 * here, and missing text mostly falls back to empty strings.
 */
package net.quamera.customer.booking.mvvm.reviewconfirm

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams
import net.quamera.customer.basic.android.views.compose.ServiceBadgeParams
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.booking.networking.response.confirmation.ConfirmationInfoResponse
import net.quamera.customer.booking.networking.response.confirmation.ServiceSummary
import net.quamera.customer.booking.networking.response.confirmation.TotalSummary
import net.quamera.customer.lib.data.cust.appointment.SurchargeType

object ReviewAndConfirmParamsMapper {

    /**
     * The date and time are combined only when date is non-null; a null date passes a null
     * dateTime to the formatter.
     */
    fun ConfirmationInfoResponse.mapToAppointmentInfoParams(
        localizationHelperResolver: BasicLocalizationHelperResolver
    ) = AppointmentInfoItemParams(
        name = subheader.orEmpty(),
        address = businessInfo.orEmpty(),
        date = localizationHelperResolver.formatShortDayWithMediumDayOfMonthAndShortTime(
            dateTime = date?.atTime(time)
        )
    )

    fun ConfirmationInfoResponse.mapToAppointmentSummaryParams(
        resourcesResolver: BasicResourcesResolver,
        localizationHelperResolver: BasicLocalizationHelperResolver,
        onPremiumTimeSlotClick: () -> Unit,
        onMobileServicePolicyClick: (String?) -> Unit,
    ) = AppointmentSummaryParams(
        // Online takes precedence over mobile when services are mixed
        serviceBadgeParams = when {
            serviceSummary?.any { it.isOnlineService } == true -> ServiceBadgeParams.Online
            // Reached only when no service is online; a null or empty service list fails both
            // checks and gives no badge.
            serviceSummary?.any { it.isMobileService } == true -> ServiceBadgeParams.Mobile
            else -> null
        },
        services = serviceSummary?.map {
            // Each service is mapped on its own, and a null service list becomes an empty list
            // rather than null.
            it.mapServiceSummary(
                resourcesResolver = resourcesResolver,
                localizationHelperResolver = localizationHelperResolver,
                onPremiumTimeSlotClick = onPremiumTimeSlotClick
            )
        }.orEmpty(),
        subtotal = totalSummary.mapSubtotalParams(),
        mobileSummary = mobileSummary?.let {
            // The policy is copied into a local value so the click lambda receives the same value
            // that passed the null-or-empty check.
            val policy = it.policy
            AppointmentSummaryParams.MobileSummaryItemParams(
                value = it.price.orEmpty(),
                policyClick = if (!policy.isNullOrEmpty()) {
                    ClickableItem.Show { onMobileServicePolicyClick(policy) }
                } else {
                    // A null or empty policy hides the policy link, while a null mobile summary
                    // leaves mobileSummary null.
                    ClickableItem.Hide
                }
            )
        }
    )

    /**
     * Name and price default to empty strings, while staffer, previous price and add-ons stay
     * nullable. Duration is formatted only when both booked times exist, and wait time only when
     * the info text is non-empty.
     */
    private fun ServiceSummary.mapServiceSummary(
        resourcesResolver: BasicResourcesResolver,
        localizationHelperResolver: BasicLocalizationHelperResolver,
        onPremiumTimeSlotClick: () -> Unit
    ) = AppointmentSummaryParams.ServiceParams(
        serviceName = name.orEmpty(),
        servicePrice = price.orEmpty(),
        withStaffer = stafferInfo,
        servicePriceBeforeDiscount = previousPrice,
        addons = addons?.map {
            AppointmentSummaryParams.ServiceParams.AddOnBookingPaymentItemParams(
                name = it.addonText.orEmpty(),
                price = it.addonPrice.orEmpty()
            )
        },
        serviceDuration = safeLet(bookedFrom, bookedTill) { from, till ->
            localizationHelperResolver.formatShortTimes(from, till)
        },
        waitTime = waitingTimeInfo?.info?.let { info ->
            StringUtils.letNotEmpty(info) { waitTimeInfo ->
                StringUtils.formatSafe(resourcesResolver.getString(R.string.multibooking_wait_time), waitTimeInfo)
            }
        },
        peakHoursItemParams = when (surcharge?.type) {
            // Only a peak-hours surcharge creates the item, wired to the premium time slot
            // callback; any other type or a null surcharge gives null.
            SurchargeType.PEAK_HOURS -> AppointmentSummaryParams.ServiceParams.PeakHoursItemParams(onPeakHoursClick = onPremiumTimeSlotClick)
            else -> null
        },
    )

    /**
     * The receiver is nullable, so a missing total still yields a subtotal item with an empty
     * label and value.
     */
    private fun TotalSummary?.mapSubtotalParams() = AppointmentSummaryParams.SubtotalItemParams(
        label = this?.name.orEmpty(),
        value = this?.price.orEmpty()
    )
}
