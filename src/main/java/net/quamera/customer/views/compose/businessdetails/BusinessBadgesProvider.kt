package net.quamera.customer.views.compose.businessdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.business.Traveling
import net.quamera.customer.lib.data.cust.DiscountType
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.lib.data.cust.VariantDiscount
import net.quamera.customer.mvvm.base.mocks.business.MockedServiceHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.utils.mvvm.RealResourcesResolver

/**
 * Each value is a composable lambda rather than a built params object, because `create` reads
 * `LocalContext.current`, which is only available during composition.
 */
internal class BusinessBadgesProvider : PreviewParameterProvider<@Composable () -> BusinessBadgesParams> {

    /**
     * Every case passes a trailing no-op lambda, so taps in the preview do nothing.
     */
    override val values: Sequence<@Composable () -> BusinessBadgesParams> = sequenceOf(
        {
            // Sets the instant payment, discount and deals flags and adds a promoted hint, so the
            // header case can show several badges together.
            BusinessBadgesParams.create(
                business = Business(
                    instantPayment = true,
                    hasBookingOnlineForService = true,
                    highestDiscountRate = 10,
                    hasDeals = true
                ),
                promotedLabel = PromotedLabels("Promoted", hint = "Example hint"),
                params = BusinessBadgesParams.Type.BusinessHeader(
                    onPromotedClick = {},
                    onInstantPaymentClick = {},
                    onDealsClick = {},
                    onTravelingClick = {}
                ),
                isWideBadge = true,
                resolver = RealResourcesResolver(LocalContext.current)
            ) {}
        },
        {
            // Traveling is set through both `travelingSearch` and a `Traveling` instance.
            BusinessBadgesParams.create(
                business = Business(hasBookingOnlineForService = true, travelingSearch = true, traveling = Traveling()),
                promotedLabel = PromotedLabels("Promoted"),
                params = BusinessBadgesParams.Type.LargeGalleryBottom {},
                isWideBadge = true,
                resolver = RealResourcesResolver(LocalContext.current)
            ) {}
        },
        {
            // Same flags as the header case plus traveling, rendered with the horizontal gallery
            // type.
            BusinessBadgesParams.create(
                business = Business(
                    instantPayment = true,
                    hasBookingOnlineForService = true,
                    highestDiscountRate = 10,
                    travelingSearch = true,
                    traveling = Traveling(),
                    hasDeals = true
                ),
                promotedLabel = PromotedLabels("Promoted"),
                params = BusinessBadgesParams.Type.HorizontalGallery({}, {}, {}, {}, {}),
                isWideBadge = true,
                resolver = RealResourcesResolver(LocalContext.current)
            ) {}
        },
        {
            // Omits `isWideBadge`, so this case keeps the overload's default width.
            BusinessBadgesParams.create(
                service = Service(defaultBookingOnline = true, instantPayment = true),
                resolver = RealResourcesResolver(LocalContext.current)
            ) {}
        },
        {
            BusinessBadgesParams.create(
                service = MockedServiceHelper.mockService,
                isWideBadge = true,
                cacheResolver = MockCacheResolver(),
                resourcesResolver = RealResourcesResolver(LocalContext.current)
            ) {}
        },
        {
            // A 20.0 rate discount with `isPromotion` false, built from a variant instead of a
            // business or service.
            BusinessBadgesParams.create(
                variant = Variant(
                    variantDiscount = VariantDiscount(
                        discountType = DiscountType.RATE,
                        amountYield = 20.0,
                        isPromotion = false
                    )
                ),
                cacheResolver = MockCacheResolver()
            ) {}
        },
    )
}
