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
import net.quamera.customer.views.compose.businessdetails.ReviewsParams

@Suppress(
    "UndocumentedPublicClass",
    "UndocumentedPublicFunction",
    "TopLevelPropertyNaming",
)
/**
 * Each preview value is a composable lambda instead of a ready params object, because building the
 * params reads LocalContext.current, which only works during composition.
 */
internal class LargeGalleryProvider : PreviewParameterProvider<@Composable () -> LargeGalleryParams> {
    /**
     * Both badge sets get a RealResourcesResolver built from the current context, so this lambda
     * must be invoked from a composable.
     */
    private val baseParams = @Composable {
        LargeGalleryParams(
            name = "Sample Hair Studio",
            address = "2 km • Sample Street 12, 00-001, Example City",
            galleryHeaderText = "",
            images = emptyList(),
            reviewsParams = ReviewsParams("4.6", "123 reviews"),
            dateRange = "Q3 2022\nquamera\ntop",
            businessBadgesParams = BusinessBadgesParams.create(
                business = Business(isRecommended = true, externalSystemOrganizations = 100, calendarID = true),
                labels = PromotedLabels(
                    recommendedHint = "Recommended hint",
                ),
                type = BusinessBadgesParams.Type.BusinessHeader(
                    onAboutHintClick = {},
                    onInstantBookingClick = {},
                    onProBadgeClick = {},
                    onValidateReviewClick = {},
                ),
                showReviews = true,
                resourcesResolver = RealResourcesResolver(LocalContext.current),
                externalToolsResolver = MockExternalToolsResolver(),
                onClick = {},
            ),
            bottomBadgesParams = BusinessBadgesParams.create(
                business = Business(isPromoted = true, isTraveling = true, traveling = Traveling()),
                labels = PromotedLabels(promotedLabel = "Promoted"),
                type = BusinessBadgesParams.Type.LargeGalleryBottom {},
                showReviews = true,
                resourcesResolver = RealResourcesResolver(LocalContext.current),
                externalToolsResolver = MockExternalToolsResolver(),
                onClick = {},
            ),
            highlightedServiceListingItem = ClickableItem.Hide,
            listingItemsParams = emptyList(),
            description = "",
            onImageClick = {},
            onClick = {},
        )
    }

    /**
     * This is composable for the same reason: ServiceListingParams.create receives a resolver
     * built from LocalContext.current.
     */
    private val serviceListingParams = @Composable {
        listOf(
            ServiceListingParams.create(
                serviceWithVariants = MockedServiceHelper.getMockServiceWithSingleVariant(),
                resolver = MockCacheResolver(),
                resourcesResolver = RealResourcesResolver(LocalContext.current),
                onServiceListingClick = {},
                onRequestLoginClick = { _ -> },
            ),
        )
    }

    /**
     * There are five previews. Each variant recomposes the base and copies it with one or two
     * fields changed, so the variants stay in step with the base.
     */
    override val values: Sequence<@Composable () -> LargeGalleryParams> = sequenceOf(
        baseParams,
        {
            // Four image entries are added to the otherwise unchanged base.
            baseParams().copy(images = List(4) { "" })
        },
        {
            baseParams().copy(highlightedServiceListingItem = ClickableItem.Show {})
        },
        {
            baseParams().copy(listingItemsParams = serviceListingParams())
        },
        {
            // This is the only variant that sets specialOfferItem, and it sets it together with
            // the service listing.
            baseParams().copy(
                listingItemsParams = serviceListingParams(),
                specialOfferItem = ClickableItem.Show {},
            )
        },
    )
}
