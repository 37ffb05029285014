/*
 * Supplies Compose preview cases for an appointment summary, each a composable lambda that builds
 * fake appointment details and turns them into summary params. getAppointmentDetails makes one or
 * more identical subbookings with an optional add-on and an optional peak-hours surcharge, and
 * sets the total from the prices. Each lambda pairs that data with mock cache, utils and
 * external-tools resolvers and with real resource and localization resolvers built from the
 * current Context, then calls AppointmentSummaryParams.createParams. The lambdas must be
 * composable because LocalContext.current can only be read inside composition.
 */
package net.quamera.customer.mvvm.payments

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.collections.arrayListOf
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams
import net.quamera.customer.lib.data.BookingService
import net.quamera.customer.lib.data.SubbookingDetails
import net.quamera.customer.lib.data.VariantType
import net.quamera.customer.lib.data.business.addons.AddOn
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.appointment.Surcharge
import net.quamera.customer.lib.data.cust.appointment.SurchargeType
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.utils.mvvm.RealLocalizationHelperResolver
import net.quamera.customer.utils.mvvm.RealResourcesResolver

/**
 * Preview tooling renders one preview for each element of values, in sequence order.
 */
class SummaryViewPreviewProvider : PreviewParameterProvider<@Composable () -> AppointmentSummaryParams> {

    /**
     * Defaults give one service with neither add-on nor surcharge. Zero for serviceCount gives an
     * empty subbooking list and a totalValue of 0.0, while a negative count makes List throw.
     */
    private fun getAppointmentDetails(
        serviceCount: Int = 1,
        withAddon: Boolean = false,
        withPeakHours: Boolean = false
    ): AppointmentDetails {
        // The "$80.00" servicePrice text on each subbooking is fixed and does not follow price, so
        // change both together.
        val price = 80.0
        val servicePrice: Double = price
        val addonPrice = 12
        // Every subbooking gets the same times, service, staffer and price text, and nothing
        // varies by index.
        val subbookingDetails = List(serviceCount) {
            // takeIf turns the add-on list and the surcharge into null when their flag is false,
            // so those fields are absent rather than empty.
            SubbookingDetails(
                bookedFrom = "2025-01-01T16:45:00",
                bookedTill = "2025-01-01T17:30:00",
                service = BookingService(
                    name = "Mediderma DNA Recovery",
                    variant = Variant(
                        duration = 45
                    )
                ),
                staffer = Resource(
                    name = "Ellen",
                ),
                servicePrice = "\$80.00",
                addOns = arrayListOf(
                    AddOn(
                        name = "Add on test name",
                        priceType = VariantType.FIXED_PRICE,
                        duration = 1,
                        price = addonPrice.toDouble()
                    )
                ).takeIf { withAddon },
                surcharge = Surcharge(
                    type = SurchargeType.PEAK_HOURS
                ).takeIf { withPeakHours },
            )
        }
        // With an add-on and three services, the total value below is (12 + 80.0) * 3 =
        // 276.0. It is the per-service total times the service count.
        val addonsPrice = addonPrice.takeIf { withAddon }.zeroIfLessOrNull()
        // The total counts one add-on per service, matching the single AddOn attached to each
        // subbooking when withAddon is set.
        return AppointmentDetails(
            subbookings = subbookingDetails,
            totalValue = (addonsPrice + servicePrice) * serviceCount
        )
    }

    /**
     * Four previews are defined: a plain single service, a single service with add-on and
     * peak-hours surcharge, three services with add-ons, and three plain services.
     */
    override val values = sequenceOf(
        @Composable {
            val appointment = getAppointmentDetails()
            val utilsResolver = MockUtilsResolver()
            val externalToolsResolver = MockExternalToolsResolver()

            // Currency comes from the mock cache, while strings come from the app resources
            // through the real resolvers tied to LocalContext.current.
            val currency: Currency = MockCacheResolver().currency
            val resourcesResolver = RealResourcesResolver(LocalContext.current)
            val localizationHelper = RealLocalizationHelperResolver(LocalContext.current)
            AppointmentSummaryParams.createParams(
                appointment,
                currency,
                resourcesResolver,
                localizationHelper,
                utilsResolver,
                externalToolsResolver,
            )
        },
        @Composable {
            val appointment = getAppointmentDetails(withAddon = true, withPeakHours = true)
            val utilsResolver = MockUtilsResolver()
            // This is the only preview that calls mockFeatureFlag with FEATURE_PEAK_HOURS on its
            // external-tools mock. The others pass a fresh mock without that call.
            val externalToolsResolver = MockExternalToolsResolver().apply {
                mockFeatureFlag(FeatureFlags.FEATURE_PEAK_HOURS)
            }
            val currency: Currency = MockCacheResolver().currency
            val resourcesResolver = RealResourcesResolver(LocalContext.current)
            val localizationHelper = RealLocalizationHelperResolver(LocalContext.current)
            AppointmentSummaryParams.createParams(
                appointment,
                currency,
                resourcesResolver,
                localizationHelper,
                utilsResolver,
                externalToolsResolver,
            )
        },
        @Composable {
            // Three services with add-ons give the 276.0 total traced in getAppointmentDetails.
            val appointment = getAppointmentDetails(serviceCount = 3, withAddon = true)
            val utilsResolver = MockUtilsResolver()
            val externalToolsResolver = MockExternalToolsResolver()
            AppointmentSummaryParams.createParams(
                appointment,
                MockCacheResolver().currency,
                RealResourcesResolver(LocalContext.current),
                RealLocalizationHelperResolver(LocalContext.current),
                utilsResolver,
                externalToolsResolver,
            )
        },
        @Composable {
            // The positional 3 binds to serviceCount, and both flags stay false, so the total is
            // 80.0 * 3 = 240.0.
            val appointment = getAppointmentDetails(3)
            val utilsResolver = MockUtilsResolver()
            AppointmentSummaryParams.createParams(
                appointment,
                MockCacheResolver().currency,
                RealResourcesResolver(LocalContext.current),
                RealLocalizationHelperResolver(LocalContext.current),
                utilsResolver,
                MockExternalToolsResolver()
            )
        }
    )
}
