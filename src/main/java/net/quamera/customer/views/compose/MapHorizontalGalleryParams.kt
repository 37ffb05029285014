/*
 * Builds the display model for one business card in the map's horizontal gallery. It turns a
 * Business, its resolvers and its click callbacks into ready-to-show strings and nested params.
 * The companion create is the entry point. It resolves the name and address and picks a cover URL,
 * then hands reviews and badges to their own factories. The card's onClick is also passed into the
 * badges params, so the card and its badges share one click action. Every field is open, so a
 * subclass may override any of them.
 */
package net.quamera.customer.views.compose

import net.quamera.customer.basic.android.views.compose.BusinessBadgesParams
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.utils.BusinessUtils
import net.quamera.customer.views.businessdetails.create
import net.quamera.customer.views.compose.ReviewsParams

open class MapHorizontalGalleryParams(
    open val businessName: String,
    open val businessAddress: String,
    open val imageUrl: String,
    open val reviewsParams: ReviewsParams?,
    open val badgesParams: BusinessBadgesParams?,
    open val onDisplayedParams: OnDisplayedParams?,
    open val onClick: () -> Unit
) {
    companion object {
        /**
         * cacheResolver must be a BasicCacheResolver at runtime, because the cover lookup casts
         * it. A missing name or a null cover URL becomes an empty string. The address text
         * combines the location address with the distance through BusinessUtils. The Quamera Pay
         * and Klarna badge callbacks may be null, while the other three badge callbacks are
         * required. onDisplayedParams defaults to null when the caller passes none.
         */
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
            onQuameraPayBadgeClick: (() -> Unit)?,
            onKlarnaBadgeClick: (() -> Unit)?,
            onDisplayedParams: OnDisplayedParams? = null
        ) = MapHorizontalGalleryParams(
            businessName = business.name.orEmpty(),
            businessAddress = BusinessUtils.getAddressWithDistance(
                business.location?.address,
                business.distance,
                utilsResolver,
                cacheResolver
            ),
            imageUrl = BusinessUtils.getCoverUrlOrPlaceholder(business, cacheResolver as BasicCacheResolver) ?: "",
            reviewsParams = ReviewsParams.create(business, cacheResolver, resourcesResolver),
            badgesParams = BusinessBadgesParams.create(
                business = business,
                promotedLabels = promotedLabels,
                type = BusinessBadgesParams.Type.HorizontalGallery(
                    onRecommendedClick = onRecommendedBadgeClick,
                    onQuameraGiftCardClick = onQuameraGiftCardBadgeClicked,
                    onPromotedClick = onPromotedLabelClick,
                    onQuameraPayClick = onQuameraPayBadgeClick,
                    onKlarnaClick = onKlarnaBadgeClick,
                ),
                resourcesResolver = resourcesResolver,
                cacheResolver = cacheResolver,
                externalToolsResolver = externalToolsResolver,
                onClick = onClick,
            ),
            onDisplayedParams = onDisplayedParams,
            onClick = onClick,
        )
    }
}
