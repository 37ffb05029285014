/*
 * Defines two explore-map side effects: a LatLng target with optional zoom, and a business index.
 */
package net.quamera.customer.mvvm.explore

import com.google.android.gms.maps.model.LatLng

interface ExploreMapContract {

    sealed interface SideEffect {
        data class MoveMap(val latLng: LatLng, val zoom: Float?): SideEffect
        data class UpdateBusinessIndex(val index: Int): SideEffect
    }
}
