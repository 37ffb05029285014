/*
 * Holds the display data for one business card in a horizontal gallery, extending
 * MapHorizontalGalleryParams with an optional award string. Callers build it through the companion
 * create function. That function has MapHorizontalGalleryParams.create turn the business, the
 * resolvers and the badge callbacks into a base instance. A private constructor then copies each
 * base field into this data class and adds the award. Because it is a data class, equality,
 * hashCode and copy cover the overridden fields plus award.
 */
package net.quamera.customer.views.compose

import net.quamera.customer.basic.android.views.compose.BusinessBadgesParams
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.views.compose.ReviewsParams

/**
 * Every base property is overridden here and also forwarded to the base constructor, so the
 * data-class members and the base object receive identical values. Any new base field must be
 * added both to this parameter list and to the super call.
 */
data class HorizontalGalleryParams(
    override val businessName: String,
    override val businessAddress: String,
    override val imageUrl: String,
    override val reviewsParams: ReviewsParams?,
    override val badgesParams: BusinessBadgesParams?,
    override val onDisplayedParams: OnDisplayedParams?,
    override val onClick: () -> Unit,
    val award: String?
) : MapHorizontalGalleryParams(
    businessName = businessName,
    businessAddress = businessAddress,
    imageUrl = imageUrl,
    reviewsParams = reviewsParams,
    badgesParams = badgesParams,
    onDisplayedParams = onDisplayedParams,
    onClick = onClick,
) {
    /**
     * Unpacks a finished base instance field by field, in the primary constructor's order. onClick
     * is passed on as the same lambda, so a click still reaches the callback given to create. Only
     * the companion's create calls this.
     */
    private constructor(mapHorizontalGalleryParams: MapHorizontalGalleryParams, award: String?) : this(
        mapHorizontalGalleryParams.businessName,
        mapHorizontalGalleryParams.businessAddress,
        mapHorizontalGalleryParams.imageUrl,
        mapHorizontalGalleryParams.reviewsParams,
        mapHorizontalGalleryParams.badgesParams,
        mapHorizontalGalleryParams.onDisplayedParams,
        mapHorizontalGalleryParams.onClick,
        award,
    )

    companion object {
        const val GALLERY_WIDTH_DP = 258

        // All mapping and badge callbacks are delegated to MapHorizontalGalleryParams.create. The
        // award comes from business.bestOfQuameraBadge and is null when that is null.
        // onDisplayedParams defaults to null.
        fun create(
            business: Business,
            promotedLabels: PromotedLabels?,
            utilsResolver: UtilsResolver,
            cacheResolver: CacheResolver,
            resourcesResolver: ResourcesResolver,
            externalToolsResolver: ExternalToolsResolver,
            onClick: () -> Unit,
            onPromotedLabelClick: () -> Unit,
            onQuameraGiftCardBadgeClicked: () -> Unit,
            onRecommendedBadgeClick: () -> Unit,
            onQuameraPayBadgeClick: () -> Unit,
            onKlarnaBadgeClick: () -> Unit,
            onDisplayedParams: OnDisplayedParams? = null
        ): HorizontalGalleryParams = HorizontalGalleryParams(
            mapHorizontalGalleryParams = MapHorizontalGalleryParams.create(
                business = business,
                promotedLabels = promotedLabels,
                utilsResolver = utilsResolver,
                cacheResolver = cacheResolver,
                resourcesResolver = resourcesResolver,
                externalToolsResolver = externalToolsResolver,
                onClick = onClick,
                onPromotedLabelClick = onPromotedLabelClick,
                onQuameraGiftCardBadgeClicked = onQuameraGiftCardBadgeClicked,
                onRecommendedBadgeClick = onRecommendedBadgeClick,
                onQuameraPayBadgeClick = onQuameraPayBadgeClick,
                onKlarnaBadgeClick = onKlarnaBadgeClick,
                onDisplayedParams = onDisplayedParams,
            ),
            award = business.bestOfQuameraBadge
        )
    }
}
