/*
 * Supplies Compose preview inputs for a badges component as a sequence of composable factories,
 * each building a BusinessBadgesParams through an overload of create when the preview invokes it.
 * Reading LocalContext.current needs a composable context, so each factory creates its
 * BasicRealResourcesResolver at call time, not when the sequence is built. The entries cover a
 * business in three layouts, a plain service, a mocked service and a variant. Every click handler
 * passed here is an empty lambda.
 */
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
 * Provides factories rather than finished params because values is an ordinary property read
 * outside composition. The lambdas postpone the LocalContext read until the preview calls them.
 */
internal class BusinessBadgesProvider : PreviewParameterProvider<@Composable () -> BusinessBadgesParams> {
    override val values: Sequence<@Composable () -> BusinessBadgesParams> = sequenceOf<@Composable () -> BusinessBadgesParams>(
        {
            // Header case: a promoted business with a hint, online services, a max discount rate
            // of 10 and gift cards both accepted and enabled. Cashback and Klarna are switched
            // off, and the four header callbacks do nothing. The trailing {} is the final lambda
            // argument of create.
            BusinessBadgesParams.create(
                business = Business(
                    promoted = true,
                    hasOnlineServices = true,
                    maxDiscountRate = 10,
                    acceptQuameraGiftCards = true,
                ),
                type = BusinessBadgesParams.Type.BusinessHeader(
                    onRecommendedClick = {},
                    onQuameraGiftCardClick = {},
                    onQuameraPayClick = {},
                    onKlarnaClick = {},
                ),
                promotedLabels = PromotedLabels("Promoted", promotedHint = "Example hint"),
                quameraGiftCardsEnabled = true,
                cashbackEnabled = false,
                klarnaEnabled = false,
                resourcesResolver = BasicRealResourcesResolver(LocalContext.current)
            ) {}
        }, {
            // Large gallery bottom case: the business is not marked promoted, has online services
            // and a default Traveling, and takes one no-op callback.
            BusinessBadgesParams.create(
                business = Business(
                    hasOnlineServices = true,
                    traveling = Traveling(),
                ),
                type = BusinessBadgesParams.Type.LargeGalleryBottom({}),
                promotedLabels = PromotedLabels("Promoted"),
                quameraGiftCardsEnabled = true,
                cashbackEnabled = false,
                klarnaEnabled = false,
                resourcesResolver = BasicRealResourcesResolver(LocalContext.current)
            ) {}
        }, {
            // Horizontal gallery case: combines the header case's business fields with Traveling
            // in one business and passes five positional no-op callbacks.
            BusinessBadgesParams.create(
                business = Business(
                    promoted = true,
                    hasOnlineServices = true,
                    maxDiscountRate = 10,
                    traveling = Traveling(),
                    acceptQuameraGiftCards = true,
                ),
                type = BusinessBadgesParams.Type.HorizontalGallery({}, {}, {}, {}, {}),
                promotedLabels = PromotedLabels("Promoted"),
                quameraGiftCardsEnabled = true,
                cashbackEnabled = false,
                klarnaEnabled = false,
                resourcesResolver = BasicRealResourcesResolver(LocalContext.current)
            ) {}
        }, {
            // Service overload: takes a Service and a single onClick in place of business flags, a
            // layout type and feature switches. Here both the online and traveling flags are set.
            BusinessBadgesParams.create(
                service = Service(isOnlineService = true, isTravelingService = true),
                resourcesResolver = BasicRealResourcesResolver(LocalContext.current),
                onClick = {},
            )
        }, {
            // Mocked service resolved through the mock cache resolver.
            BusinessBadgesParams.create(
                service = MockedServiceHelper.mockService,
                cacheResolver = BasicMockCacheResolver(),
                resourcesResolver = BasicRealResourcesResolver(LocalContext.current),
                onClick = {},
            )
        }, {
            // Variant case: a 20% rate discount with isConstant = false, built without a resources
            // resolver.
            BusinessBadgesParams.create(
                variant = Variant(
                    discount = VariantDiscount(DiscountType.RATE, discountAmount = 20.0, isConstant = false)
                ),
                cacheResolver = BasicMockCacheResolver(),
                onClick = {},
            )
        }
    )
}
