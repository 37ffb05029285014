/*
 * Builds display strings and images for a business: review sorting labels, the cover image with a
 * category fallback, and the address line with or without a rounded distance.
 * getCoverUrlOrPlaceholder feeds loadCover, and formatDistance feeds getAddressWithDistance.
 * addDistanceToAddress builds a similar distance-and-address line directly into a TextView.
 */
package net.quamera.customer.utils

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.text.TextUtils
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.utils.CategoryUtils
import net.quamera.customer.basic.logic.utils.asResolversProvider
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.cust.review.ReviewsSorting
import net.quamera.customer.lib.utils.DoubleUtils
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver

object BusinessUtils {

    /**
     * The when covers every ReviewsSorting value without an else branch, so adding a value
     * requires a new label here.
     */
    fun ReviewsSorting.getLabel(resourcesResolver: BasicResourcesResolver): String {
        val labelRes = when (this) {
            ReviewsSorting.NEWEST -> R.string.reviews_sorting_newest
            ReviewsSorting.OLDEST -> R.string.reviews_sorting_oldest
            ReviewsSorting.HIGHEST_RATED -> R.string.reviews_sorting_highest_rated
            ReviewsSorting.LOWEST_RATED -> R.string.reviews_sorting_lowest_rated
        }
        return resourcesResolver.getString(labelRes)
    }

    /**
     * Nothing is loaded when the lookup yields no usable string, which leaves the view's current
     * image in place.
     */
    @JvmStatic
    fun loadCover(context: Context, business: Business, imageView: ImageView) {
        (getCoverUrlOrPlaceholder(
                business = business,
                cacheResolver = context.asResolversProvider().provideBasicCacheResolver()
            )).letNotEmpty {
            GlideModule.loadWithThumbnail(context, it, imageView)
        }
    }

    @JvmStatic
    fun getCoverUrlOrPlaceholder(
        business: Business,
        cacheResolver: BasicCacheResolver,
    ): String? {
        // The business's own cover wins. If the cover URL or its thumbnail URL is null, the
        // primary category or subcategory is tried next.
        business.coverUrl
            ?.let { ThumbnailsUtils.getThumbnailImageUrl(it, ThumbnailsUtils.ThumbnailType.COVER) }
            ?.let {
                return it
            }
        return CategoryUtils.findCategoryOrSubcategoryById(business.primaryCategory, cacheResolver)
            ?.let { category ->
                if (category.cover.isNullOrEmpty()) {
                    category.placeholder
                } else {
                    ThumbnailsUtils.getThumbnailImageUrl(category.cover, ThumbnailsUtils.ThumbnailType.COVER)
                }
            }
    }

    @JvmStatic
    fun getAddress(context: Context, business: Business): String {
        var address = ""
        // Example: a traveling-only business with address A yields the traveling text, then " • ",
        // then A. With neither, the result is "".
        if (business.traveling?.isTravelingOnly == true) {
            address = context.getString(R.string.traveling_to_clients)
        }
        if (!business.location?.address.isNullOrEmpty()) {
            if (address.isNotEmpty()) address += " • "
            address += business.location?.address
        }
        return address
    }

    @JvmStatic
    fun addDistanceToAddress(
        context: Context,
        config: Config?,
        business: Business,
        addressView: TextView,
    ) {
        // A null distance leaves the view's text unchanged. Otherwise the distance is divided by
        // 1000 before roundTo1Decimal, so 2345.0 is passed as 2.345. The unit, the separator and
        // the address follow, and the address may be empty after the separator.
        business.distance?.let {
            addressView.text = DoubleUtils.roundTo1Decimal(it / 1000).toString() + " " +
                    TextUtils.getDistanceUnit(context, config) +
                    " • " +
                    (business.location?.address ?: "")
        }
    }

    /**
     * When a distance is present, formatDistance formats it and the result is joined to the
     * address in the DOT_WITH_SPACES format.
     */
    @JvmStatic
    fun getAddressWithDistance(
        address: String?,
        distance: Double?,
        utilsResolver: UtilsResolver,
        cacheResolver: CacheResolver,
    ) =
        distance?.let {
            // With no distance, only the address is returned, and a null address becomes "".
            StringUtils.format2Values(
                value1 = formatDistance(
                    distance = it,
                    config = cacheResolver.getConfig(),
                    utilsResolver = utilsResolver
                ),
                value2 = address.orEmpty(),
                format = StringUtils.Format2Values.DOT_WITH_SPACES
            )
        } ?: address.orEmpty()

    /**
     * Divides by 1000 before rounding, so 1500.0 becomes 1.5 ahead of the unit. The unit text
     * comes from the config through utilsResolver.
     */
    fun formatDistance(
        distance: Double,
        config: Config?,
        utilsResolver: UtilsResolver,
    ): String =
        StringUtils.format2Values(
            value1 = DoubleUtils.roundTo1Decimal(distance / 1000).toString(),
            value2 = utilsResolver.textUtilsGetDistanceUnit(config = config),
            format = StringUtils.Format2Values.SPACE
        )
}
