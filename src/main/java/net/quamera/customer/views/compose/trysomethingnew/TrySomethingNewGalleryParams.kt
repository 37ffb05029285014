/*
 * Builds the parameters for a gallery of business cards from a nullable GalleryBusinesses
 * response. createFromGalleryBusiness maps each business to a TrySomethingNewItemParams.Business,
 * using the given categories, resolvers and BusinessUtils for display values. It wraps the
 * callbacks so each card reports its own ids, then bundles the items with a type, the display and
 * terms callbacks and a style.
 */
package net.quamera.customer.views.compose.trysomethingnew

import net.quamera.common.ui.utils.ClickableContent
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.GalleryBusinesses
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.utils.BusinessUtils
import net.quamera.customer.utils.BusinessUtils.getCoverUrlOrPlaceholder

data class TrySomethingNewGalleryParams(
    val type: String,
    val items: List<TrySomethingNewItemParams>,
    val onDisplayed: () -> Unit,
    val onTermsClick: () -> Unit,
    val trySomethingNewGalleryStyle: TrySomethingNewGalleryStyle = TrySomethingNewGalleryStyle.DEFAULT
) {
    companion object {
        fun createFromGalleryBusiness(
            galleryBusinesses: GalleryBusinesses?,
            categories: List<Category>,
            cacheResolver: CacheResolver,
            utilsResolver: UtilsResolver,
            onBusinessCardClick: (businessId: Int, categoryId: Int?) -> Unit,
            onDisplayed: () -> Unit,
            onPromotedLabelClick: () -> Unit,
            onTermsClick: () -> Unit,
            trySomethingNewGalleryStyle: TrySomethingNewGalleryStyle = TrySomethingNewGalleryStyle.DEFAULT
        ): TrySomethingNewGalleryParams? {
            // A null response yields no gallery at all, while a response whose businesses list is
            // null still yields a gallery with an empty item list.
            if (galleryBusinesses == null)
                return null

            val businesses = galleryBusinesses.businesses ?: emptyList()

            val items = businesses.map { business ->
                val distance: String = business.distance?.let {
                    BusinessUtils.formatDistance(
                        distance = it,
                        config = cacheResolver.getConfig(),
                        utilsResolver = utilsResolver
                    )
                } ?: ""

                // The category name is found by matching primaryCategory against the ids in
                // categories; if primaryCategory is null or no id matches, the name stays null.
                TrySomethingNewItemParams.Business(
                    businessId = business.id,
                    businessName = business.name ?: "",
                    categoryName = business.primaryCategory?.let { primaryCategory ->
                        categories
                            .find { category -> category.id == primaryCategory }
                            ?.name
                    },
                    coverPhotoUrl = BusinessUtils.getCoverUrlOrPlaceholder(business, cacheResolver),
                    distance = distance,
                    rating = business.reviewsRank,
                    reviewCount = business.reviewsCount,
                    promotedLabel =
                    if (business.promoted) {
                        // A label is attached only when the business is promoted and the response
                        // carries a non-empty label; otherwise the card gets none.
                        galleryBusinesses.promotedLabels?.promotedLabel?.let { promotedLabel ->
                            if (promotedLabel.isNotEmpty()) {
                                ClickableContent(
                                    content = promotedLabel,
                                    onClick = onPromotedLabelClick
                                )
                            } else {
                                null
                            }
                        }
                    } else {
                        null
                    },
                    onClick = {
                        onBusinessCardClick(business.id, business.primaryCategory)
                    }
                )
            }

            // Without a type from the response, the first item's key is used, which is its
            // business id as text: a first business with id 42 gives "42", and no businesses give
            // an empty string.
            return TrySomethingNewGalleryParams(
                type = galleryBusinesses.type ?: items.firstOrNull()?.key ?: "",
                items = items,
                onDisplayed = onDisplayed,
                onTermsClick = onTermsClick,
                trySomethingNewGalleryStyle = trySomethingNewGalleryStyle
            )
        }
    }

    enum class TrySomethingNewGalleryStyle {
        DEFAULT,
        VARIANT_B
    }
}
