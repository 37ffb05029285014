/*
 * Assembles the map-with-address section from one business: a map mode and an optional business
 * card. The map mode is chosen in priority order. The card is built separately, so a business with
 * no address drops the card while the map can still show.
 */
package net.quamera.customer.views.compose.maps

import com.google.android.gms.maps.model.LatLng
import net.quamera.customer.lib.data.Business
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver

data class BusinessMapWithAddressParams(
	val mapParams: MapParams,
	val businessCardParams: BusinessCardParams?,
) {
	sealed interface MapParams {
		data class Placeholder(val onClick: () -> Unit) : MapParams
		data object Hidden : MapParams
		data class Map(val latLng: LatLng, val onClick: () -> Unit) : MapParams
	}

	companion object {
		@JvmStatic
		fun create(
			business: Business,
			googlePlayServicesAvailable: Boolean,
			utilsResolver: UtilsResolver,
			cacheResolver: CacheResolver,
			onMapClicked: () -> Unit,
			onCardClicked: (() -> Unit)?,
		): BusinessMapWithAddressParams {
			return BusinessMapWithAddressParams(
				mapParams = when {
					// Without Google Play services, a placeholder is shown, and tapping it opens
					// the Play services app page.
					!googlePlayServicesAvailable -> MapParams.Placeholder(
						onClick = {
							utilsResolver.googlePlayUtilsOpenAppPage(appPage = "com.google.android.gms")
						}
					)

					// When the cached flag is set (it defaults to false), the map is hidden even
					// if coordinates exist. A business with no coordinates is also hidden.
					cacheResolver.getFlag("disable_google_map_render", false) -> MapParams.Hidden
					else -> business.latLng?.let { MapParams.Map(it, onClick = onMapClicked) } ?: MapParams.Hidden
				},
				businessCardParams = BusinessCardParams.create(
					business = business,
					utilsResolver = utilsResolver,
					onClick = onCardClicked,
				)
			)
		}
	}
}
