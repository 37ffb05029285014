package net.quamera.customer.mvvm.base

import android.location.Location
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.utils.LocationUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.lib.connection.request.utils.GeocoderReverseRequest
import net.quamera.customer.lib.connection.response.utils.GeocoderReverseResponse
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Base [BaseViewModel] enabling location check and getting device's location.
 *
 * **[showDialogOnStartIfLocationDisabled]** enables showing dialog / any other kind of message informing
 * about location being disabled.
 */
abstract class BaseLocationViewModel<T : BaseEntryDataObject>(resolvers: Resolvers) :
    BaseViewModel<T>(resolvers) {

    /**
     * Stays null until the first result arrives. Disabled is a data object, so repeated Disabled
     * emissions are dropped as equal. Enabled and Reversed are plain classes, so every new
     * instance is emitted.
     */
    val locationStateFlow = MutableStateFlow<LocationState?>(null)
    /**
     * Set while a delayed request is pending, so a burst of settings-change callbacks leads to a
     * single location request.
     */
    private var providerChangeJustReceived = false

    open val showDialogOnStartIfLocationDisabled = false

    /**
     * This runs while the base constructor runs, before any subclass initializer, and always
     * passes None, so no info popup or rationale dialog is shown on start.
     */
    init {
        requestLocation(
            showEnablePrompt = showDialogOnStartIfLocationDisabled,
            declinedAction = PermissionDeclinedAction.None
        )
    }

    override fun beBackToActivity() {
        checkLocationPermission()
    }

    fun onLocationSettingsChanged() {
        // Simple flag mechanism preventing handling the same settings change twice:
        if (!providerChangeJustReceived) {
            providerChangeJustReceived = true
            postDelayedAction {
                requestLocation(showEnablePrompt = false)
                // Reset flag when location request is performed:
                providerChangeJustReceived = false
            }
        }
    }

    fun requestLocation(
        showEnablePrompt: Boolean,
        declinedAction: PermissionDeclinedAction = PermissionDeclinedAction.ShowInfo
    ) {
        // Decide whether to show info popup or permission rationale depending on [declinedAction] param:
        val showPopupOnDeclined = declinedAction == PermissionDeclinedAction.ShowInfo
        // With None, both flags are false, so a decline stays silent and only Disabled is emitted.
        val showPermissionRationale = declinedAction == PermissionDeclinedAction.ShowRationale

        utilsResolver.locationUtilsRequestLocation(
            showEnablePrompt,
            showPopupOnDeclined,
            NavigationUtilsOld.LocationSettings.REQUEST,
            object : LocationUtils.OnLocationListener {
                override fun onLocationReady(location: Location) {
                    val currentLocation = Coordinate(location)
                    // Inform about getting location, with not null current location:
                    locationStateFlow.tryEmit(LocationState.Enabled(currentLocation))

                    // Request geocoder reverse only if it is enabled for this view model:
                    if (shouldRequestGeocoderReverseAfterReceivingLocation()) {
                        // On success a Reversed state replaces the Enabled state emitted just
                        // above.
                        requestGeocoderReverse(currentLocation)
                    }
                }

                override fun onLocationFailed(reason: LocationUtils.FailureReason) {
                    // Every failure reason maps to Disabled, which is the state
                    // checkLocationPermission looks for when the screen comes back.
                    locationStateFlow.tryEmit(LocationState.Disabled)

                    // When rationale should be shown, offer going to app settings:
                    if (showPermissionRationale) {
                        // The first button sends goToAppSettingsEvent. On return, beBackToActivity
                        // retries because the state is still Disabled.
                        navigateTo(createLocationPermissionRationaleDialog())
                    }
                }
            })
    }

    private fun createLocationPermissionRationaleDialog(): CommonEntryDataObject = ConfirmDialogEntryDataObject(
        image = null,
        getString(R.string.explore_map_location_permission_title),
        null,
        getString(R.string.explore_map_location_permission_description),
        null,
        ConfirmDialogEntryDataObject.ButtonData(
            text = getString(R.string.explore_map_location_permission_first_button),
            type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Sea),
            onClick = {
                goToAppSettingsEvent.sendInViewModelScope(Unit)
            }
        ),
        ConfirmDialogEntryDataObject.ButtonData(
            text = getString(R.string.explore_map_location_permission_second_button),
            type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
            onClick = {}
        ),
        null,
        null,
        null,
        true
    )

    private fun checkLocationPermission() {
        // When view model is back from OS settings and previous location state was Disabled,
        // request location again without prompting the user.
        val locationDisabled = locationStateFlow.value == LocationState.Disabled
        // Only a previous Disabled result triggers a retry; null (no result yet) and Enabled or
        // Reversed states are left as they are.
        if (locationDisabled) {
            postDelayedAction {
                requestLocation(showEnablePrompt = false, declinedAction = PermissionDeclinedAction.None)
            }
        }
    }

    private fun requestGeocoderReverse(currentLocation: Coordinate) {
        safeLet(
            currentLocation.latitude,
            currentLocation.longitude
        ) { latitude, longitude ->
            resolve(
                requestCall = getRequestEndpoint(GeocoderReverseRequest::class.java)
                    .getWithHereDecoder(latitude, longitude),
                callback = { decoderReverseResponse ->
                    locationStateFlow.tryEmit(LocationState.Reversed(currentLocation, decoderReverseResponse))
                }
            )
        }
    }

    /**
     * Override this method to disable automatic performing [requestGeocoderReverse],
     * for example when current location changes very often and geocoder reverse is not needed after
     * each location change.
     *
     * Returns always true by default.
     */
    protected open fun shouldRequestGeocoderReverseAfterReceivingLocation() = true

    /**
     * Disabled never carries a location. Reversed keeps the coordinate it was resolved from
     * alongside the geocoder result.
     */
    sealed class LocationState(val currentLocation: Coordinate? = null) {
        data object Disabled : LocationState()
        class Enabled(currentLocation: Coordinate?) : LocationState(currentLocation)
        class Reversed(
            currentLocation: Coordinate? = null,
            val geocoderReverseResponse: GeocoderReverseResponse
        ) : LocationState(currentLocation)
    }

    /**
     * Chooses what happens when the location request fails: a rationale dialog, an info popup, or
     * nothing.
     */
    sealed interface PermissionDeclinedAction {
        data object ShowRationale : PermissionDeclinedAction
        data object ShowInfo : PermissionDeclinedAction
        data object None : PermissionDeclinedAction
    }
}
