/*
 * Runs the location onboarding screen. Tapping continue asks for the device location. Whether a
 * location arrives or the request fails, the screen reports whether location was allowed and moves
 * to the next stage. If location settings are off, an enable prompt is shown under request code
 * LocationSettings.REQUEST. Its result comes back through legacyBeBackWithData, which asks for the
 * location again without the prompt.
 */
package net.quamera.customer.mvvm.onboarding

import android.location.Location
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.LocationUtils
import net.quamera.customer.analytics.features.onboarding.OnboardingEventAction
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.NavigationUtilsOld

class LocationOnboardingViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseOnboardingViewModel<LocationOnboardingViewModel.EntryDataObject>(data, resolvers) {

    class EntryDataObject(override val myQuameraResponse: MyQuameraResponse?) :
        BaseOnboardingViewModel.EntryDataObject(NavigationUtils.ActivityStartParams.LOCATION_ONBOARDING) {
        override val stage: OnboardingStage = OnboardingStage.LOCATION
    }

    class ExitDataObject : BaseExitDataObject()

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        /**
         * Results for any other request code are ignored here.
         */
        when (requestCode) {
            // request code of the location prompt shown from this screen
            NavigationUtilsOld.LocationSettings.REQUEST -> {
                // The retry turns off the settings prompt, so a user who has just answered it is
                // not shown it again; the outcome goes straight to the listener.
                requestLocation(checkLocationSettings = false)
            }
        }
    }

    override fun getExitDataObject() = ExitDataObject()

    init {
        reportEvent(OnboardingEventAction.VIEW_OPENED)
    }

    fun onContinueClicked() {
        requestLocation(checkLocationSettings = true)
    }

    private fun requestLocation(checkLocationSettings: Boolean) {
        utilsResolver.locationUtilsRequestLocation(
            showEnablePrompt = checkLocationSettings,
            showStandardDeclinedInfo = true,
            resolutionRequestCode = NavigationUtilsOld.LocationSettings.REQUEST,
            listener = object : LocationUtils.OnLocationListener {
                override fun onLocationReady(location: Location) {
                    // The location value itself is not used; only success or failure decides the
                    // reported answer.
                    handleLocationEnabledResult(locationEnabled = true)
                }

                override fun onLocationFailed(reason: LocationUtils.FailureReason) {
                    // Every failure reason is reported the same way, as "not_allow", and the flow
                    // still advances.
                    handleLocationEnabledResult(locationEnabled = false)
                }
            }
        )
    }

    private fun handleLocationEnabledResult(locationEnabled: Boolean) {
        reportProceedEvent(
            Pair(
                "location_permission", if (locationEnabled) "allow" else "not_allow"
            )
        )
        proceedToNextOnboardingStage()
    }
}
