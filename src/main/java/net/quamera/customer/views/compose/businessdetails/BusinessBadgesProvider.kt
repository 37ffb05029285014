/*
 * Supplies Compose preview inputs for the business badges: a sequence of composable lambdas, each
 * building one BusinessBadgesParams through an overload of BusinessBadgesParams.create. Three
 * cases build from a Business with a different Type, two from a Service and one from a Variant.
 * Every case ends with an empty trailing lambda. Wrapping each case in a composable lambda lets it
 * read LocalContext.current, which is only available during composition.
 */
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
import net.quamera.customer.basic.logic.mocks.business.MockedServiceHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.utils.mvvm.RealResourcesResolver

/**
 * The type argument is a composable factory rather than the params themselves, so the preview has
 * to call each value inside a composable scope to get the BusinessBadgesParams.
 */
internal class BusinessBadgesProvider : PreviewParameterProvider<@Composable () -> BusinessBadgesParams> {

    /**
     * Cases are built only when the preview invokes a lambda, so the RealResourcesResolver of each
     * business and service case wraps the context of the preview that runs it.
     */
    override val values: Sequence<@Composable () -> BusinessBadgesParams> = sequenceOf(
        {
            // Sets the promoted, online services, discount and gift card flags and adds a promoted
            // hint, so the header case can show several badges together.
            BusinessBadgesParams.create(
                business = Business(
                    promoted = true,
                    hasOnlineServices = true,
                    maxDiscountRate = 10,
                    acceptQuameraGiftCards = true
                ),
                promotedLabels = PromotedLabels("Promoted", promotedHint = "Example hint"),
                type = BusinessBadgesParams.Type.BusinessHeader(
                    onRecommendedClick = {},
                    onQuameraGiftCardClick = {},
                    onQuameraPayClick = {},
                    onKlarnaClick = {}
                ),
                quameraGiftCardsEnabled = true,
                resourcesResolver = RealResourcesResolver(LocalContext.current)
            ) {}
        },
        {
            // Traveling is set through a `Traveling` instance.
            BusinessBadgesParams.create(
                business = Business(hasOnlineServices = true, traveling = Traveling()),
                promotedLabels = PromotedLabels("Promoted"),
                type = BusinessBadgesParams.Type.LargeGalleryBottom {},
                quameraGiftCardsEnabled = true,
                resourcesResolver = RealResourcesResolver(LocalContext.current)
            ) {}
        },
        {
            // Combines the flags of the first two cases, promoted, online services, a 10 discount
            // rate, traveling and gift cards, under HorizontalGallery, whose five callbacks are
            // all empty, so one gallery case can carry every badge source at once.
            BusinessBadgesParams.create(
                business = Business(
                    promoted = true,
                    hasOnlineServices = true,
                    maxDiscountRate = 10,
                    traveling = Traveling(),
                    acceptQuameraGiftCards = true
                ),
                promotedLabels = PromotedLabels("Promoted"),
                type = BusinessBadgesParams.Type.HorizontalGallery({}, {}, {}, {}, {}),
                quameraGiftCardsEnabled = true,
                resourcesResolver = RealResourcesResolver(LocalContext.current)
            ) {}
        },
        {
            // Omits `includeSaveUpToBadge`, so this case keeps the overload's default.
            BusinessBadgesParams.create(
                service = Service(isOnlineService = true),
                resourcesResolver = RealResourcesResolver(LocalContext.current)
            ) {}
        },
        {
            // Sets includeSaveUpToBadge explicitly and adds a MockCacheResolver, so it contrasts
            // with the previous service case, which keeps the default and has no cache resolver.
            // The service is the shared mock from MockedServiceHelper.
            BusinessBadgesParams.create(
                service = MockedServiceHelper.mockService,
                includeSaveUpToBadge = true,
                cacheResolver = MockCacheResolver(),
                resourcesResolver = RealResourcesResolver(LocalContext.current)
            ) {}
        },
        {
            // A 20.0 rate discount with `isConstant` false, built from a variant instead of a
            // business or service.
            BusinessBadgesParams.create(
                variant = Variant(
                    discount = VariantDiscount(
                        discountType = DiscountType.RATE,
                        discountAmount = 20.0,
                        isConstant = false
                    )
                ),
                cacheResolver = MockCacheResolver()
            ) {}
        },
    )
}
