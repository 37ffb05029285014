package net.quamera.customer.basic.android.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import net.quamera.customer.basic.android.resolvers.BasicRealResourcesResolver
import net.quamera.customer.basic.logic.mocks.business.MockedServiceHelper
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockCacheResolver
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.business.Traveling
import net.quamera.customer.lib.data.cust.DiscountType
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.lib.data.cust.VariantDiscount

/**
 * Each preview value is a composable lambda rather than a ready object, because building the
 * params reads LocalContext.current, which is only available during composition.
 */
internal class BusinessBadgesProvider : PreviewParameterProvider<@Composable () -> BusinessBadgesParams> {
    override val values: Sequence<@Composable () -> BusinessBadgesParams> = sequenceOf<@Composable () -> BusinessBadgesParams>(
        {
            // Business header case with promoted, online, 10% discount and gift card flags, plus a
            // promoted hint.
            BusinessBadgesParams.create(
                business = Business(
                    promoted = true,
                    hasOnlineServices = true,
                    maxDiscountRate = 10,
                    acceptsGiftCards = true,
                ),
                type = BusinessBadgesParams.Type.BusinessHeader(
                    onPromotedClick = {},
                    onGiftCardsClick = {},
                    onTravelingClick = {},
                    onOnlineServicesClick = {},
                ),
                promotedLabels = PromotedLabels("Promoted", hint = "Example hint"),
                isLarge = true,
                hasMoreIcon = true,
                isTravelMessageVisible = true,
                resourcesResolver = BasicRealResourcesResolver(LocalContext.current)
            ) {}
        }, {
            // Large gallery bottom case with online and traveling flags but no promotion.
            BusinessBadgesParams.create(
                business = Business(
                    hasOnlineServices = true,
                    hasTravelingServices = true,
                    traveling = Traveling(),
                ),
                type = BusinessBadgesParams.Type.LargeGalleryBottom({}),
                promotedLabels = PromotedLabels("Promoted"),
                isLarge = true,
                hasMoreIcon = true,
                isTravelMessageVisible = true,
                resourcesResolver = BasicRealResourcesResolver(LocalContext.current)
            ) {}
        }, {
            // Horizontal gallery case that sets every business flag used across these previews at
            // once.
            BusinessBadgesParams.create(
                business = Business(
                    promoted = true,
                    hasOnlineServices = true,
                    maxDiscountRate = 10,
                    hasTravelingServices = true,
                    traveling = Traveling(),
                    acceptsGiftCards = true,
                ),
                type = BusinessBadgesParams.Type.HorizontalGallery({}, {}, {}, {}, {}),
                promotedLabels = PromotedLabels("Promoted"),
                isLarge = true,
                hasMoreIcon = true,
                isTravelMessageVisible = true,
                resourcesResolver = BasicRealResourcesResolver(LocalContext.current)
            ) {}
        }, {
            // Service case with only the online and traveling flags.
            BusinessBadgesParams.create(
                service = Service(isOnline = true, isTraveling = true),
                resourcesResolver = BasicRealResourcesResolver(LocalContext.current),
                onServiceDiscountRulesClick = {},
            )
        }, {
            // Mocked service resolved through the mock cache resolver, with hasMoreIcon set.
            BusinessBadgesParams.create(
                service = MockedServiceHelper.getMockService(),
                hasMoreIcon = true,
                cacheResolver = BasicMockCacheResolver(),
                resourcesResolver = BasicRealResourcesResolver(LocalContext.current),
                onServiceDiscountRulesClick = {},
            )
        }, {
            // Variant case: a 20% rate discount with hasRules = false, built without a resources
            // resolver.
            BusinessBadgesParams.create(
                serviceVariant = Variant(
                    discount = VariantDiscount(DiscountType.RATE, rate = 20.0, hasRules = false)
                ),
                cacheResolver = BasicMockCacheResolver(),
                onServiceDiscountRulesClick = {},
            )
        }
    )
}
