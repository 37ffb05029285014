/*
 * Builds the parameters for the appointment summary composable from nullable appointment details
 * and currency. createParams pairs a list of service rows from getServices with a subtotal row
 * from getSubtotal, and getServices calls getAddOns once per subbooking. Missing details,
 * subbookings or add-ons become empty lists, and missing price inputs become empty strings, so no
 * row is ever null. The resolvers supply strings, duration text, price text and the peak-hours
 * feature flag.
 */
package net.quamera.customer.mvvm.payments

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.AppointmentSummary
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.lib.data.SubbookingDetails
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.appointment.SurchargeType
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.utils.ServiceUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags

/**
 * onPeakHoursClick is handed unchanged to every service row that shows a peak-hours item; the
 * default does nothing.
 */
fun AppointmentSummaryParams.Companion.createParams(
    appointmentDetails: AppointmentDetails?,
    currency: Currency?,
    resourcesResolver: BasicResourcesResolver,
    localizationHelperResolver: LocalizationHelperResolver,
    utilsResolver: UtilsResolver,
    externalToolsResolver: BasicExternalToolsResolver,
    onPeakHoursClick: () -> Unit = {},
) = AppointmentSummaryParams(
    services = getServices(
        appointmentDetails = appointmentDetails,
        currency = currency,
        resourcesResolver = resourcesResolver,
        localizationHelperResolver = localizationHelperResolver,
        utilsResolver = utilsResolver,
        externalToolsResolver = externalToolsResolver,
        onPeakHoursClick = onPeakHoursClick,
    ),
    subtotal = getSubtotal(
        appointmentDetails = appointmentDetails,
        currency = currency,
        resourcesResolver = resourcesResolver,
    ),
)

/**
 * The value is totalValue minus totalTaxExcluded, where a null totalTaxExcluded counts as 0. For
 * example, 120.0 minus 20.0 gives 100.0, which currency.parseDouble then formats. A null currency,
 * null details or null totalValue yields an empty string through orEmpty.
 */
private fun getSubtotal(
    appointmentDetails: AppointmentDetails?,
    currency: Currency?,
    resourcesResolver: BasicResourcesResolver
): AppointmentSummaryParams.SubtotalItemParams = AppointmentSummaryParams.SubtotalItemParams(
    label = resourcesResolver.getString(
        id = R.string.booking_deposit_subtotal,
    ),
    value = currency?.parseDouble(
        value = appointmentDetails?.totalValue?.minus(
            other = appointmentDetails.totalTaxExcluded.zeroIfNull(),
        )
    ).orEmpty(),
)

/**
 * Builds one row per subbooking, in subbooking order. Inside map, the name appointmentDetails
 * refers to the subbooking, not the outer details. withStaffer stays null when the staffer or its
 * name is null; otherwise the name is filled into the with_template string.
 */
private fun getServices(
    appointmentDetails: AppointmentDetails?,
    currency: Currency?,
    resourcesResolver: BasicResourcesResolver,
    localizationHelperResolver: LocalizationHelperResolver,
    utilsResolver: UtilsResolver,
    externalToolsResolver: BasicExternalToolsResolver,
    onPeakHoursClick: () -> Unit = {},
): List<AppointmentSummaryParams.ServiceParams> = appointmentDetails
    ?.subbookings
    ?.map { appointmentDetails ->
        AppointmentSummaryParams.ServiceParams(
            serviceName = appointmentDetails.service?.name.orEmpty(),
            withStaffer = appointmentDetails.staffer?.name?.let { name ->
                StringUtils.formatSafe(
                    format = resourcesResolver.getString(R.string.with_template),
                    name,
                )
            },
            servicePrice = appointmentDetails.servicePrice.orEmpty(),
            serviceDuration = ServiceUtils.getServiceHours(
                duration = appointmentDetails.service?.variant?.durationAsHour,
                start = appointmentDetails.bookedFromAsDate,
                end = appointmentDetails.bookedTillAsDate,
                localizationHelperResolver = localizationHelperResolver,
            ),
            addons = getAddOns(
                subbooking = appointmentDetails,
                currency = currency,
                resourcesResolver = resourcesResolver,
                utilsResolver = utilsResolver,
            ),
            peakHoursItemParams =
            AppointmentSummaryParams.ServiceParams.PeakHoursItemParams(
                onPeakHoursClick = onPeakHoursClick,
            ).takeIf {
                // The peak-hours item is kept only when the feature flag is on and this
                // subbooking's surcharge type is PEAK_HOURS. In every other case takeIf yields
                // null and the row shows no peak-hours item.
                externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_PEAK_HOURS) &&
                        appointmentDetails.surcharge?.type == SurchargeType.PEAK_HOURS
            },
        )
    }.orEmpty()

/**
 * Add-ons with quantity 0 are dropped. A null addOns list gives an empty list.
 */
private fun getAddOns(
    subbooking: SubbookingDetails,
    currency: Currency?,
    resourcesResolver: BasicResourcesResolver,
    utilsResolver: UtilsResolver
): List<AppointmentSummaryParams.ServiceParams.AddOnBookingPaymentItemParams> =
    subbooking.addOns
        ?.filter { it.quantity != 0 }
        ?.map {
            // The name fills the quantity and the add-on name into the quantity_x_with_name
            // template. safeLet runs the price translation only when both priceType and currency
            // are non-null; otherwise the price is an empty string.
            AppointmentSummaryParams.ServiceParams.AddOnBookingPaymentItemParams(
                name = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.quantity_x_with_name),
                    it.quantity, it.name.orEmpty(),
                ),
                price = safeLet(it.priceType, currency) { variantType, currency ->
                    utilsResolver.textUtilsTranslatePriceType(
                        price = it.price,
                        variantType = variantType,
                        currency = currency
                    )
                }.orEmpty(),
            )
        }.orEmpty()

/**
 * The preview provider supplies a composable lambda instead of plain params, so the lambda has to
 * be invoked inside composition.
 */
@Composable
private fun SummaryViewPreview(
    @PreviewParameter(SummaryViewPreviewProvider::class) params: @Composable () -> AppointmentSummaryParams
) {
    // params() is called here, inside the composable body, to get the summary parameters.
    AppointmentSummary(
        params = params(),
    )
}
