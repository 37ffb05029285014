/*
 * Derives the header's state from the location state and from whether a Play services update is
 * needed, and passes the back handler through unchanged.
 */
package net.quamera.customer.views.compose.maps

import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.mvvm.base.BaseLocationViewModel
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver

data class MapHeaderParams(
    val enableLocationBadge: ClickableItem,
    val updateLocationServicesButton: ClickableItem,
    val onBackPressed: () -> Unit,
) {

    companion object {
        fun create(
            locationState: BaseLocationViewModel.LocationState?,
            updatePlayServicesVisible: Boolean,
            utilsResolver: UtilsResolver,
            onBackPressed: () -> Unit,
            onEnableLocationBadgeClicked: () -> Unit,
        ): MapHeaderParams = MapHeaderParams(
            enableLocationBadge = if (
                locationState is BaseLocationViewModel.LocationState.Disabled && !updatePlayServicesVisible
            ) {
                // The badge shows only for a Disabled location state while the update button is
                // hidden. A null or any other state hides it.
                ClickableItem.Show(onEnableLocationBadgeClicked)
            } else {
                ClickableItem.Hide
            },
            updateLocationServicesButton = if (updatePlayServicesVisible) {
                ClickableItem.Show {
                    // Opens the app page for the Google Play services package so the user can
                    // update it.
                    utilsResolver.googlePlayUtilsOpenAppPage(appPage = "com.google.android.gms")
                }
            } else {
                ClickableItem.Hide
            },
            onBackPressed = onBackPressed,
        )
    }
}
