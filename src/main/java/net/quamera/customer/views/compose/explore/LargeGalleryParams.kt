/*
 * Builds LargeGalleryParams, the state of one large business card, from three kinds of business.
 * The public create and createForSelectedForYou both delegate to the private create; they differ
 * only in which services are listed and where the service, book and badge clicks lead.
 * createForSuggestedBusiness builds the card itself, with promoted labels off, cashback and Klarna
 * disabled, and the badge clicks sent to the business click. Every path derives the address with
 * distance, cover photo, award and reviews the same way, and each service becomes one
 * ServiceListingParams in list order.
 */
package net.quamera.customer.views.compose.explore

import net.quamera.common.base.navigation.Navigator
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.android.views.compose.BusinessBadgesParams
import net.quamera.customer.basic.android.views.compose.ServiceListingParams
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.SelectedForYouBusiness
import net.quamera.customer.lib.data.SuggestedBusiness
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.utils.BusinessUtils
import net.quamera.customer.views.businessdetails.create
import net.quamera.customer.views.compose.ReviewsParams

/**
 * One business card of the large gallery (explore results, selected-for-you and suggested businesses).
 */
data class LargeGalleryParams(
    val businessName: String,
    val businessAddress: String,
    val coverPhotoUrl: String,
    val imagePagerParams: ImageHorizontalPagerParams? = null,
    val inspirations: List<String> = emptyList(),
    val award: String? = null,
    val reviewsParams: ReviewsParams?,
    val largeBadgesParams: BusinessBadgesParams,
    val smallBadgesParams: BusinessBadgesParams,
    val serviceListingParams: List<ServiceListingParams> = emptyList(),
    val compactLayout: Boolean = false,
    val explainSearchButton: ClickableItem = ClickableItem.Hide,
    val discoverMoreServicesButton: ClickableItem = ClickableItem.Hide,
    val onDisplayedKey: String = "",
    val onDisplayed: (String) -> Unit = {},
    val onImagePagerPageChange: (Int) -> Unit = {},
    val onClick: () -> Unit,
) {
    companion object {
        /**
         * Card for the explore results: no services are listed, and service or book clicks both
         * fall back to onClick. The inner call resolves to the private overload through its
         * services argument. copy then sets onDisplayedKey and onDisplayed, which the private
         * create leaves at their defaults of an empty key and a no-op.
         */
        fun create(
            business: Business,
            promotedLabels: PromotedLabels?,
            onDisplayedKey: String,
            isBListing: Boolean,
            utilsResolver: UtilsResolver,
            cacheResolver: CacheResolver,
            resourcesResolver: ResourcesResolver,
            externalToolsResolver: ExternalToolsResolver,
            onDisplayed: (String) -> Unit,
            onClick: () -> Unit,
            onPromotedClicked: () -> Unit,
            onQuameraGiftCardsBadgeClicked: () -> Unit,
            onKlarnaClicked: () -> Unit,
        ) = create(
            business = business,
            promotedLabels = promotedLabels,
            utilsResolver = utilsResolver,
            cacheResolver = cacheResolver,
            resourcesResolver = resourcesResolver,
            externalToolsResolver = externalToolsResolver,
            services = emptyList(),
            onClick = onClick,
            onPromotedClicked = onPromotedClicked,
            onQuameraGiftCardsBadgeClicked = onQuameraGiftCardsBadgeClicked,
            onKlarnaClicked = onKlarnaClicked,
            onServiceClicked = { onClick() },
            onBookClicked = { _, _ -> onClick() },
        ).copy(
            onDisplayedKey = onDisplayedKey,
            onDisplayed = onDisplayed,
        )

        /**
         * Card for a selected-for-you business. Its treatmentServices are listed, or none when
         * that list is null. Tapping a service opens the card, while Book passes on only the
         * chosen Variant and drops the Service. The promoted, gift-card and Klarna badge clicks do
         * nothing.
         */
        fun createForSelectedForYou(
            business: SelectedForYouBusiness,
            promotedLabels: PromotedLabels?,
            navigator: Navigator,
            cacheResolver: CacheResolver,
            resourcesResolver: ResourcesResolver,
            utilsResolver: UtilsResolver,
            externalToolsResolver: ExternalToolsResolver,
            onCardClicked: () -> Unit,
            onBookServiceClicked: (Variant) -> Unit,
        ) = create(
            business = business,
            promotedLabels = promotedLabels,
            utilsResolver = utilsResolver,
            cacheResolver = cacheResolver,
            resourcesResolver = resourcesResolver,
            externalToolsResolver = externalToolsResolver,
            services = business.treatmentServices.orEmpty(),
            onClick = onCardClicked,
            onPromotedClicked = {},
            onQuameraGiftCardsBadgeClicked = {},
            onKlarnaClicked = {},
            onServiceClicked = { onCardClicked() },
            onBookClicked = { _, variant -> onBookServiceClicked(variant) },
        )

        /**
         * Card for a suggested business, built directly rather than through the private create.
         * Promoted labels are null, cashback and Klarna are off, and the recommended, gift-card
         * and promoted badges, plus both badge rows' own clicks, go to businessClick. Each service
         * row calls serviceClick with its own Service, and Book calls variantClick with the chosen
         * Variant.
         */
        fun createForSuggestedBusiness(
            business: SuggestedBusiness,
            cacheResolver: CacheResolver,
            resourcesResolver: ResourcesResolver,
            utilsResolver: UtilsResolver,
            businessClick: () -> Unit,
            serviceClick: (Service) -> Unit,
            variantClick: (Variant) -> Unit,
        ): LargeGalleryParams {
            // This requires cacheResolver to be a BasicCacheResolver; any other type makes the
            // cast throw ClassCastException. The flag is true only when a config exists and
            // enables gift cards, so a missing config counts as disabled.
            val quameraGiftCardsEnabled = (cacheResolver as BasicCacheResolver).getConfig()?.quameraGiftCardsEnabled == true
            // Name and cover URL fall back to an empty string when null, and a null
            // treatmentServices list yields no service rows. The Pay and Klarna badge clicks are
            // passed as null.
            return LargeGalleryParams(
                businessName = business.name.orEmpty(),
                businessAddress = BusinessUtils.getAddressWithDistance(
                    business.location?.address,
                    business.distance,
                    utilsResolver,
                    cacheResolver
                ),
                coverPhotoUrl = BusinessUtils.getCoverUrlOrPlaceholder(business, cacheResolver).orEmpty(),
                award = business.bestOfQuameraBadge,
                reviewsParams = ReviewsParams.create(business, cacheResolver, resourcesResolver),
                largeBadgesParams = BusinessBadgesParams.create(
                    business = business,
                    promotedLabels = null,
                    type = BusinessBadgesParams.Type.HorizontalGallery(
                        onRecommendedClick = businessClick,
                        onQuameraGiftCardClick = businessClick,
                        onPromotedClick = businessClick,
                        onQuameraPayClick = null,
                        onKlarnaClick = null,
                    ),
                    quameraGiftCardsEnabled = quameraGiftCardsEnabled,
                    cashbackEnabled = false,
                    klarnaEnabled = false,
                    resourcesResolver = resourcesResolver,
                    onClick = businessClick,
                ),
                smallBadgesParams = BusinessBadgesParams.create(
                    business = business,
                    promotedLabels = null,
                    type = BusinessBadgesParams.Type.LargeGalleryBottom(businessClick),
                    quameraGiftCardsEnabled = quameraGiftCardsEnabled,
                    cashbackEnabled = false,
                    klarnaEnabled = false,
                    resourcesResolver = resourcesResolver,
                    onClick = businessClick,
                ),
                serviceListingParams = business.treatmentServices.orEmpty().map { service ->
                    ServiceListingParams.create(
                        service = service,
                        cacheResolver = cacheResolver,
                        resourcesResolver = resourcesResolver,
                        onServiceClicked = { serviceClick(service) },
                        onBookClicked = variantClick,
                    )
                },
                onClick = businessClick,
            )
        }

        /**
         * Shared builder for the two Business paths. Badge clicks are split by role: recommended
         * goes to onClick, while gift card, promoted and Klarna each go to their own handler. The
         * small bottom row goes to onPromotedClicked, and Pay is passed as null. This overload of
         * BusinessBadgesParams.create takes cacheResolver and externalToolsResolver in place of
         * the explicit gift-card, cashback and Klarna flags that the suggested-business path
         * passes. Each service's book click captures that service, so onBookClicked receives the
         * Service together with the chosen Variant.
         */
        private fun create(
            business: Business,
            promotedLabels: PromotedLabels?,
            utilsResolver: UtilsResolver,
            cacheResolver: CacheResolver,
            resourcesResolver: ResourcesResolver,
            externalToolsResolver: ExternalToolsResolver,
            services: List<Service>,
            onClick: () -> Unit,
            onPromotedClicked: () -> Unit,
            onQuameraGiftCardsBadgeClicked: () -> Unit,
            onKlarnaClicked: () -> Unit,
            onServiceClicked: (Service) -> Unit,
            onBookClicked: (Service, Variant) -> Unit,
        ) = LargeGalleryParams(
            businessName = business.name.orEmpty(),
            businessAddress = BusinessUtils.getAddressWithDistance(
                business.location?.address,
                business.distance,
                utilsResolver,
                cacheResolver
            ),
            coverPhotoUrl = BusinessUtils.getCoverUrlOrPlaceholder(business, cacheResolver).orEmpty(),
            award = business.bestOfQuameraBadge,
            reviewsParams = ReviewsParams.create(business, cacheResolver, resourcesResolver),
            largeBadgesParams = BusinessBadgesParams.create(
                business = business,
                promotedLabels = promotedLabels,
                type = BusinessBadgesParams.Type.HorizontalGallery(
                    onRecommendedClick = onClick,
                    onQuameraGiftCardClick = onQuameraGiftCardsBadgeClicked,
                    onPromotedClick = onPromotedClicked,
                    onQuameraPayClick = null,
                    onKlarnaClick = onKlarnaClicked,
                ),
                resourcesResolver = resourcesResolver,
                cacheResolver = cacheResolver,
                externalToolsResolver = externalToolsResolver,
                onClick = onClick,
            ),
            smallBadgesParams = BusinessBadgesParams.create(
                business = business,
                promotedLabels = promotedLabels,
                type = BusinessBadgesParams.Type.LargeGalleryBottom(onPromotedClicked),
                resourcesResolver = resourcesResolver,
                cacheResolver = cacheResolver,
                externalToolsResolver = externalToolsResolver,
                onClick = onClick,
            ),
            serviceListingParams = services.map { service ->
                ServiceListingParams.create(
                    service = service,
                    cacheResolver = cacheResolver,
                    resourcesResolver = resourcesResolver,
                    onServiceClicked = { onServiceClicked(service) },
                    onBookClicked = { variant -> onBookClicked(service, variant) },
                )
            },
            onClick = onClick,
        )
    }
}
