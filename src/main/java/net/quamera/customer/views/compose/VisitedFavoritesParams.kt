/*
 * Builds the display state for a visited or favorite business card from a FavoriteVisited record,
 * and returns null when the record has no business attached. The companion factory derives the
 * name, the address with distance, the cover thumbnail URL, the review summary and the provider
 * section from that business. It passes the caller's click callbacks and layout flags through
 * unchanged.
 */
package net.quamera.customer.views.compose

import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.customer.lib.data.cust.FavoriteVisited
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.utils.BusinessUtils
import net.quamera.customer.views.VisitedFavoritesProviderParams
import net.quamera.customer.views.compose.ReviewsParams

data class VisitedFavoritesParams(
	val heartVisible: Boolean,
	val businessName: String,
	val businessAddress: String,
	val imageUrl: String,
	val reviewsParams: ReviewsParams?,
	val visitedFavoritesProviderParams: VisitedFavoritesProviderParams?,
	val fullWidth: Boolean = false,
	val isDarkDesign: Boolean,
	val onCardClick: () -> Unit,
) {
	companion object {
		fun create(
			favoriteVisited: FavoriteVisited,
			isDarkDesign: Boolean = true,
			fullWidth: Boolean = false,
			utilsResolver: UtilsResolver,
			cacheResolver: CacheResolver,
			resourcesResolver: ResourcesResolver,
			onBookAgainClicked: () -> Unit,
			onRecentAppointmentClicked: () -> Unit,
			onCardClick: () -> Unit,
		): VisitedFavoritesParams? {
			// Everything below runs only for a non-null business, so a record without one produces
			// no card at all.
			return favoriteVisited.business?.let { business ->

				val businessName = business.name.orEmpty()

				// The location may be null, and in that case a null address is passed along with
				// the distance for BusinessUtils to format.
				val businessAddress = BusinessUtils.getAddressWithDistance(
					business.location?.address,
					business.distance,
					utilsResolver,
					cacheResolver,
				)

				// Only the first cover image is used. A null or empty cover list, or a null
				// thumbnail result, yields an empty URL.
				val imageUrl =
					ThumbnailsUtils.getThumbnailImageUrl(
						business.businessImages?.cover?.firstOrNull()?.image,
						ThumbnailsUtils.ThumbnailType.COVER
					).orEmpty()

				VisitedFavoritesParams(
					heartVisible = business.bookmarked,
					businessName = businessName,
					businessAddress = businessAddress,
					imageUrl = imageUrl,
					reviewsParams = business.let {
						// Business is non-null here, so this let always runs. Whether
						// reviewsParams is null depends only on ReviewsParams.create.
						ReviewsParams.create(
							business = business,
							cacheResolver = cacheResolver,
							resourcesResolver = resourcesResolver
						)
					},
					visitedFavoritesProviderParams = VisitedFavoritesProviderParams.create(
						favoriteVisited,
						resourcesResolver,
						onBookAgainClicked,
						onRecentAppointmentClicked
					),
					fullWidth = fullWidth,
					isDarkDesign = isDarkDesign,
					onCardClick = onCardClick,
				)
			}
		}
	}
}
