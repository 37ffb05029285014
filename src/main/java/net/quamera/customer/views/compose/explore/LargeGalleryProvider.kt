/*
 * Supplies preview data for the large gallery layout of a business listing. Each preview value is
 * a composable lambda rather than a ready object, because building the params reads
 * LocalContext.current for the resources resolver, and that only works during composition. One
 * base configuration is defined once. The variants call it and copy it with one or two fields
 * changed, so every preview shares the same business name, address, rating, award and badges. All
 * click handlers are empty.
 */
package net.quamera.customer.views.compose.explore

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.android.views.compose.BusinessBadgesParams
import net.quamera.customer.basic.android.views.compose.ServiceListingParams
import net.quamera.customer.basic.logic.mocks.business.MockedServiceHelper
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.business.Traveling
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.utils.mvvm.RealResourcesResolver
import net.quamera.customer.views.businessdetails.create
import net.quamera.customer.views.compose.ReviewsParams

@Suppress(
    "UndocumentedPublicClass",
    "UndocumentedPublicFunction",
    "TopLevelPropertyNaming",
)
internal class LargeGalleryProvider : PreviewParameterProvider<@Composable () -> LargeGalleryParams> {
    /**
     * Two badge sets are built from different businesses. The large header set comes from a
     * recommended business with recommendation hint text and empty header callbacks. The small
     * bottom set comes from a promoted, traveling business with a "Promoted" label.
     */
    private val baseParams = @Composable {
        LargeGalleryParams(
            businessName = "Sample Hair Studio",
            businessAddress = "2 km • Sample Street 12, 00-001, Example City",
            coverPhotoUrl = "",
            reviewsParams = ReviewsParams("4.6", "123 reviews"),
            award = "Q3 2022\nquamera\ntop",
            largeBadgesParams = BusinessBadgesParams.create(
                business = Business(isRecommended = true),
                promotedLabels = PromotedLabels(
                    recommendedHint = "Recommended hint",
                ),
                type = BusinessBadgesParams.Type.BusinessHeader(
                    onRecommendedClick = {},
                    onQuameraGiftCardClick = {},
                    onQuameraPayClick = {},
                    onKlarnaClick = {},
                ),
                resourcesResolver = RealResourcesResolver(LocalContext.current),
                cacheResolver = MockCacheResolver(),
                externalToolsResolver = MockExternalToolsResolver(),
                onClick = {},
            ),
            smallBadgesParams = BusinessBadgesParams.create(
                business = Business(promoted = true, traveling = Traveling()),
                promotedLabels = PromotedLabels(promotedLabel = "Promoted"),
                type = BusinessBadgesParams.Type.LargeGalleryBottom {},
                resourcesResolver = RealResourcesResolver(LocalContext.current),
                cacheResolver = MockCacheResolver(),
                externalToolsResolver = MockExternalToolsResolver(),
                onClick = {},
            ),
            onClick = {},
        )
    }

    /**
     * This is invoked only from composable lambdas, since it also reads LocalContext.current. It
     * yields a one-item list holding a single-variant service.
     */
    private val serviceListingParams = @Composable {
        listOf(
            ServiceListingParams.create(
                service = MockedServiceHelper.mockServiceWithSingleVariant,
                cacheResolver = MockCacheResolver(),
                resourcesResolver = RealResourcesResolver(LocalContext.current),
                onServiceClicked = {},
                onBookClicked = { _ -> },
            ),
        )
    }

    /**
     * There are five previews, in order: the unchanged base, then the image pager, the
     * discover-more button, the service listing, and the service listing with the explain-search
     * button.
     */
    override val values: Sequence<@Composable () -> LargeGalleryParams> = sequenceOf(
        baseParams,
        {
            // A four-image pager is added to the otherwise unchanged base.
            baseParams().copy(imagePagerParams = ImageHorizontalPagerParams(List(4) { "" }))
        },
        {
            // Shows the discover-more-services button with a no-op click; no services are listed
            // in this variant.
            baseParams().copy(discoverMoreServicesButton = ClickableItem.Show {})
        },
        {
            // Only the service listing differs here; the explain-search button stays as the base
            // leaves it.
            baseParams().copy(serviceListingParams = serviceListingParams())
        },
        {
            // This is the only variant that sets explainSearchButton, and it sets it together with
            // the service listing.
            baseParams().copy(
                serviceListingParams = serviceListingParams(),
                explainSearchButton = ClickableItem.Show {},
            )
        },
    )
}
