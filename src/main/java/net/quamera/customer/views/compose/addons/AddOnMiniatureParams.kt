/*
 * Builds display data for an add-on miniature from an AddOn: the factory derives a square
 * thumbnail URL, formats the price with the cached currency, and turns the URL-taking callback
 * into a no-argument click handler.
 */
package net.quamera.customer.views.compose.addons

import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.customer.lib.data.business.addons.AddOn
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver

data class AddOnMiniatureParams(
    val name: String,
    val price: String,
    val imageUrl: String? = null,
    val onClick: (() -> Unit)? = null
) {
    companion object {
        /**
         * Callers pass a callback that receives the thumbnail URL, but the result exposes a
         * no-argument handler with that URL already bound.
         */
        fun create(addOn: AddOn,
            cacheResolver: CacheResolver,
            utilsResolver: UtilsResolver,
            onClick: ((imageUrl: String) -> Unit)?
        ): AddOnMiniatureParams {
            // Computed once so the displayed image and the URL passed on click are always the same
            // value.
            val thumbnailImageUrl = ThumbnailsUtils.getThumbnailImageUrl(
                addOn.photo?.url,
                ThumbnailsUtils.ThumbnailType.SQUARE
            )
            // A missing add-on name falls back to an empty string.
            return AddOnMiniatureParams(
                name = addOn.name ?: "",
                price = utilsResolver.textUtilsTranslatePriceType(
                    addOn.price,
                    addOn.priceType,
                    cacheResolver.currency
                ),
                imageUrl = thumbnailImageUrl,
                // Clickable only when both a callback and an image URL are present
                onClick = safeLet<(String) -> Unit, String, () -> Unit>(onClick, thumbnailImageUrl) { callback, url ->
                    { callback(url) }
                }
            )
        }
    }
}
