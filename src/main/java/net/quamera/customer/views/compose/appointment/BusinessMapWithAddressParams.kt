/*
 * Builds the display model for a business map preview with an address card from a Business record.
 * The create method picks one of three map states and, separately, an optional card. Both read the
 * same location coordinate, which counts only when latitude and longitude are both present. Map
 * and card clicks are supplied by the caller, while the placeholder and directions actions go
 * through the utils resolver.
 */
package net.quamera.customer.views.compose.appointment

import net.quamera.common.ui.DirectionsParams

import com.google.android.gms.maps.model.LatLng

import net.quamera.customer.lib.data.Business
import net.quamera.customer.mvvm.base.resolvers.CachedValuesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver

/**
 * Class that contains parameters for business map preview widget.
 */
data class BusinessMapWithAddressParams(
    val mapParams: MapParams,
    val businessCardParams: BusinessCardParams?,
) {

    /**
     * Companion object of [BusinessMapWithAddressParams] that allows to create instance.
     */
    companion object {

        /**
         * Creates instance of [BusinessMapWithAddressParams].
         */
        fun create(
            business: Business,
            showMap: Boolean,
            utilsResolver: UtilsResolver,
            cachedValuesResolver: CachedValuesResolver,
            onMapClicked: () -> Unit,
            onCardClicked: () -> Unit,
        ): BusinessMapWithAddressParams {
            // Branch order matters: showMap false wins over the cached flag, and the flag wins
            // over coordinates. For example, showMap true with the flag true gives Hidden even
            // when the coordinate is valid.
            val mapParams = when {
                !showMap -> {
                    // The placeholder click opens the store page for the given package through the
                    // utils resolver, not onMapClicked.
                    MapParams.Placeholder(
                        onClick = {
                            utilsResolver.googlePlayUtilsOpenAppPage("com.google.android.gms")
                        }
                    )
                }

                // The flag defaults to false, so when it is unset the map is built from
                // coordinates.
                cachedValuesResolver.getFlag("disable_google_map_render", false) -> MapParams.Hidden

                else -> {
                    // Falls back to Hidden when the location, coordinate, latitude or longitude is
                    // null.
                    business.location?.coordinate?.let { coordinate ->
                        letNotNull(coordinate.latitude, coordinate.longitude) { latitude, longitude ->
                            MapParams.Map(
                                latLng = LatLng(latitude, longitude),
                                onClick = onMapClicked
                            )
                        }
                    } ?: MapParams.Hidden
                }
            }

            // The card is null unless both name and address exist. A missing coordinate only
            // switches directions to None; for example, name and address set with latitude null
            // still give a card with DirectionsParams.None.
            val businessCardParams = letNotNull(business.name, business.location?.address) { name, address ->
                val directions = business.location?.coordinate?.let { coordinate ->
                    letNotNull(coordinate.latitude, coordinate.longitude) { latitude, longitude ->
                        DirectionsParams.Available(
                            onClick = {
                                utilsResolver.googlePlayUtilsGetDirection(latitude, longitude)
                            }
                        )
                    }
                } ?: DirectionsParams.None

                // A missing thumbnail becomes an empty logo URL instead of dropping the card.
                BusinessCardParams(
                    businessLogoUrl = business.thumbnailPhoto ?: "",
                    businessName = name,
                    businessAddress = address,
                    onClick = onCardClicked,
                    directions = directions,
                )
            }

            return BusinessMapWithAddressParams(mapParams, businessCardParams)
        }
    }

    /**
     * Class that contains parameters for map widget.
     */
    sealed interface MapParams {
        data class Map(val latLng: LatLng, val onClick: () -> Unit) : MapParams
        data class Placeholder(val onClick: () -> Unit) : MapParams
        /**
         * Hidden carries no click action, unlike Map and Placeholder.
         */
        data object Hidden : MapParams
    }

    /**
     * Class that contains parameters for business card widget.
     */
    data class BusinessCardParams(
        val businessLogoUrl: String,
        val businessName: String,
        val businessAddress: String,
        val onClick: () -> Unit,
        val directions: DirectionsParams,
    )
}

/** Runs [block] with both values when neither is null; null otherwise. */
private inline fun <A : Any, B : Any, R> letNotNull(a: A?, b: B?, block: (A, B) -> R): R? =
    if (a != null && b != null) block(a, b) else null
