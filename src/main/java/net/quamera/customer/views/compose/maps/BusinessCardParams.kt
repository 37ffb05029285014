/*
 * Builds the display data for a business card: logo URL, name, address, an optional card click and
 * a directions action. Missing logo becomes an empty string.
 */
package net.quamera.customer.views.compose.maps

import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.lib.data.Business
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver

data class BusinessCardParams(
	val businessLogoUrl: String,
	val businessName: String,
	val businessAddress: String,
	val onClick: (() -> Unit)?,
	val directions: ClickableItem,
) {
	companion object {
		// Returns null when the business has no name or no address
		fun create(business: Business, utilsResolver: UtilsResolver, onClick: (() -> Unit)? = null): BusinessCardParams? {
			return safeLet(business.name, business.location?.address) { name, address ->
				BusinessCardParams(
					businessLogoUrl = business.thumbnailPhoto.orEmpty(),
					businessName = name,
					businessAddress = address,
					onClick = onClick,
					directions = business.latLng?.let {
						// Directions appear only when the business has coordinates. The lambda
						// captures those coordinates, so the route target is fixed when the params
						// are built rather than when the button is tapped.
						ClickableItem.Show(onClick = {
							utilsResolver.googlePlayUtilsGetDirection(latitude = it.latitude, longitude = it.longitude)
						})
					} ?: ClickableItem.Hide,
				)
			}
		}
	}
}
