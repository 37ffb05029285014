/*
 * Turns an optional AppointmentDetails into the display model of an appointment summary: one
 * ServiceParams row per subbooking and one subtotal row. createParams is the only public entry
 * point. It calls getServices, which calls getAddOns for each subbooking, and getSubtotal, passing
 * the resolvers down so that labels, durations, add-on prices and the currency come from them. The
 * rows follow the order of the subbookings. When the details are null, the service list is empty,
 * but a subtotal row is still built with its label.
 */
package net.quamera.customer.views.payments

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.SubbookingDetails
import net.quamera.customer.lib.utils.DoubleUtils.zeroIfNull
import net.quamera.customer.mvvm.base.resolvers.CachedValuesResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.ServiceUtils

/**
 * The model has a nullable subtotal so that it can be built without one, but createParams always
 * supplies a subtotal.
 */
data class AppointmentSummaryParams(
    val services: List<ServiceParams>,
    val subtotal: SubtotalItemParams?,
) {
    /**
     * withStaffer and addons may be null; peakHoursItemParams is never set by createParams, so
     * there it stays null.
     */
    data class ServiceParams(
        val serviceName: String,
        val withStaffer: String?,
        val servicePrice: String,
        val serviceDuration: String,
        val addons: List<AddOnBookingPaymentItemParams>?,
        val peakHoursItemParams: PeakHoursItemParams? = null,
        val bottomLineVisible: Boolean = false,
    ) {
        data class PeakHoursItemParams(
            val onPeakHoursClick: () -> Unit,
        )

        data class AddOnBookingPaymentItemParams(
            val name: String,
            val price: String,
        )
    }

    data class SubtotalItemParams(
        val label: String,
        val value: String,
    )

    companion object {
        /**
         * Builds the services first and the subtotal second; the two steps share no state.
         */
        fun createParams(
            appointmentDetails: AppointmentDetails?,
            resourcesResolver: ResourcesResolver,
            localizationHelperResolver: LocalizationHelperResolver,
            cachedValuesResolver: CachedValuesResolver,
        ) = AppointmentSummaryParams(
            services = getServices(appointmentDetails, resourcesResolver, localizationHelperResolver, cachedValuesResolver),
            subtotal = getSubtotal(appointmentDetails, resourcesResolver, cachedValuesResolver),
        )

        private fun getServices(
            appointmentDetails: AppointmentDetails?,
            resourcesResolver: ResourcesResolver,
            localizationHelperResolver: LocalizationHelperResolver,
            cachedValuesResolver: CachedValuesResolver,
        ): List<ServiceParams> =
            mutableListOf<ServiceParams>().apply {
                // A null details object or a null subbooking list gives an empty list. Every row
                // except the last gets bottomLineVisible, so three subbookings give true, true,
                // false. withStaffer is null when the staffer or the staffer's name is missing.
                appointmentDetails?.subbookings?.forEachIndexed { index, it ->
                    add(
                        ServiceParams(
                            serviceName = it.service?.name.orEmpty(),
                            withStaffer = it.staffer?.name?.let { staffName ->
                                StringUtils.formatSafe(
                                    resourcesResolver.getString(R.string.with_template),
                                    staffName
                                )
                            },
                            servicePrice = it.servicePrice.orEmpty(),
                            serviceDuration = ServiceUtils.getServiceHours(
                                duration = it.service?.variant?.durationAsHour,
                                start = it.bookedFromAsDate,
                                end = it.bookedTillAsDate,
                                localizationHelperResolver = localizationHelperResolver
                            ),
                            addons = getAddOns(it, resourcesResolver, cachedValuesResolver),
                            bottomLineVisible = index != appointmentDetails.subbookings?.lastIndex,
                        )
                    )
                }
            }

        /**
         * Add-ons with quantity 0 are dropped. For example, quantities 2, 0 and 1 give two items,
         * each named from the quantity_x_with_name template with its quantity and name. A null
         * add-on list yields an empty list, never null.
         */
        private fun getAddOns(
            subbookingDetails: SubbookingDetails,
            resourcesResolver: ResourcesResolver,
            cachedValuesResolver: CachedValuesResolver,
        ): List<ServiceParams.AddOnBookingPaymentItemParams> = mutableListOf<ServiceParams.AddOnBookingPaymentItemParams>().apply {
            addAll(
                subbookingDetails.addOns?.filter { it.quantity != 0 }?.map { addOn ->
                    ServiceParams.AddOnBookingPaymentItemParams(
                        name = StringUtils.formatSafe(resourcesResolver.getString(R.string.quantity_x_with_name), addOn.quantity, addOn.name.orEmpty()),
                        price = cachedValuesResolver.translatePriceType(
                            price = addOn.price,
                            type = addOn.priceType
                        ),
                    )
                } ?: emptyList()
            )
        }

        /**
         * The value is totalValue minus totalTaxExcluded, with zeroIfNull applied to
         * totalTaxExcluded, then passed to the currency's parseDouble. For example, 100.0 and 20.0
         * give 80.0. A null totalValue, or null details, passes null. With no currency, the value
         * is an empty string.
         */
        private fun getSubtotal(
            appointmentDetails: AppointmentDetails?,
            resourcesResolver: ResourcesResolver,
            cachedValuesResolver: CachedValuesResolver,
        ) = SubtotalItemParams(
            label = resourcesResolver.getString(R.string.booking_deposit_subtotal),
            value = cachedValuesResolver.getCurrency()?.let { currency ->
                currency.parseDouble(
                    appointmentDetails?.let { appointment ->
                        appointment.totalValue?.minus(
                            appointment.totalTaxExcluded.zeroIfNull()
                        )
                    }
                )
            }.orEmpty(),
        )
    }
}
