/*
 * Shows one business on a map, with a card built from that business and a header that reflects the
 * location state and the Play services placeholder. placeholderVisible starts true when Google
 * Play services are unavailable and is cleared once the map loads. headerParams combines
 * placeholderVisible with locationStateFlow, starts as null, and is rebuilt on each change of
 * either flow. The header's badge callback requests location. Reverse geocoding is switched off
 * after a location arrives.
 */
package net.quamera.customer.mvvm.businessdetails

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.lib.data.Business
import net.quamera.customer.mvvm.base.BaseLocationViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.compose.maps.BusinessCardParams
import net.quamera.customer.views.compose.maps.MapHeaderParams

class BusinessMapViewModel(data: EntryDataObject, resolvers: Resolvers) : BaseLocationViewModel<BusinessMapViewModel.EntryDataObject>(resolvers) {

    /**
     * Null when the business has no coordinates.
     */
    val businessLatLng: LatLng? = data.business.latLng

    /* UI */
    val businessCardParams = BusinessCardParams.create(business = data.business, utilsResolver = utilsResolver)
    // The placeholder starts visible when Google Play services aren't available on the device.
    val placeholderVisible = MutableStateFlow(!externalToolsResolver.googleApiIsGooglePlayServicesAvailable())
    /**
     * For example, while the placeholder is visible, updatePlayServicesVisible is true; after
     * onMapLoaded it becomes false.
     */
    val headerParams: StateFlow<MapHeaderParams?> = combineAsStateInViewModelScope(placeholderVisible, locationStateFlow, null) { showBadge, state ->
        MapHeaderParams.create(locationState = state, updatePlayServicesVisible = showBadge, utilsResolver = utilsResolver, onBackPressed = ::backPressed, onEnableLocationBadgeClicked = ::onEnableLocationBadgeClicked)
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /* UI */
    fun onMapLoaded() {
        // Through headerParams, this also hides the header's Play services badge.
        placeholderVisible.value = false
    }
    
    /* UI */
    fun onMapPlaceholderClicked() {
        // Opens the store page of the Google Play services package.
        utilsResolver.googlePlayUtilsOpenAppPage("com.google.android.gms")
    }
    
    internal fun onEnableLocationBadgeClicked() {
        // Called through the onEnableLocationBadgeClicked callback passed into headerParams.
        requestLocation(true)
    }

    /**
     * Only the position is needed here, not an address lookup.
     */
    override fun shouldRequestGeocoderReverseAfterReceivingLocation(): Boolean = false

    class ExitDataObject : BaseExitDataObject()

    data class EntryDataObject(val business: Business) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BUSINESS_MAP)
}
