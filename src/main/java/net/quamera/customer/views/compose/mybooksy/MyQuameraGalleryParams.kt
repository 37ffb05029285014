/*
 * Turns one gallery of businesses into the display parameters of a horizontal gallery row. The
 * companion create function copies the label and derives the divider flag and display key from the
 * gallery's zero-based index. It maps each business to a HorizontalGalleryParams item and wraps
 * the caller's click handlers, so each item reports its own business together with the gallery's
 * type or promoted labels.
 */
package net.quamera.customer.views.compose.mybooksy

import java.io.Serializable
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.cust.GalleryBusinesses
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.views.compose.HorizontalGalleryParams

/**
 * Immutable state for one gallery row; items keep the order of the businesses list they were built
 * from.
 */
data class MyQuameraGalleryParams(val label: String,
                                 val dividerVisible: Boolean,
                                 val items: List<HorizontalGalleryParams>,
                                 // 1-based gallery position and gallery type
                                 val displayKeyData: DisplayKeyData) {

    companion object {
        /**
         * index is zero-based: for index 0 the divider is hidden and position becomes 1, and for
         * index 2 the divider shows and position becomes 3. A null label becomes an empty string
         * and a null businesses list yields no items. All items share the gallery's
         * promotedLabels, and the gift card badge handler is passed through unchanged.
         */
        fun create(galleryBusinesses: GalleryBusinesses,
                   index: Int,
                   utilsResolver: UtilsResolver,
                   cacheResolver: CacheResolver,
                   resourcesResolver: ResourcesResolver,
                   externalToolsResolver: ExternalToolsResolver,
                   onBusinessClick: (business: Business, galleryType: String?) -> Unit,
                   onPromotedLabelClick: (PromotedLabels?) -> Unit,
                   onQuameraGiftCardBadgeClicked: () -> Unit) = MyQuameraGalleryParams(
            label = galleryBusinesses.label ?: "",
            dividerVisible = index != 0, // Add upper divider only for galleries different than first one
            items = galleryBusinesses.businesses.orEmpty().map { business ->
                HorizontalGalleryParams.create(
                    business = business,
                    promotedLabels = galleryBusinesses.promotedLabels,
                    utilsResolver = utilsResolver,
                    cacheResolver = cacheResolver,
                    resourcesResolver = resourcesResolver,
                    externalToolsResolver = externalToolsResolver,
                    onClick = {
                        onBusinessClick(business, galleryBusinesses.type)
                    },
                    onPromotedLabelClick = {
                        onPromotedLabelClick(galleryBusinesses.promotedLabels)
                    },
                    onQuameraGiftCardBadgeClicked = onQuameraGiftCardBadgeClicked,
                    onRecommendedBadgeClick = {

                    },
                    onQuameraPayBadgeClick = {

                    },
                    onKlarnaBadgeClick = {

                    },
                )
            },
            displayKeyData = DisplayKeyData(position = index + 1, type = galleryBusinesses.type),
        )
    }

    /**
     * Implements Serializable; type is copied as-is, so it is null whenever the gallery's type is
     * null.
     */
    data class DisplayKeyData(val position: Int, val type: String?): Serializable
}
