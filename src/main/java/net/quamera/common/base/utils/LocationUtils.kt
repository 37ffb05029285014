/*
 * Requests one device location for an activity and reports the outcome to an OnLocationListener.
 * requestLocation checks the LocationManager, the enabled providers, Play Services and the
 * location permission in that order. After permission is granted, checkLocationSettings asks the
 * settings client, then the last known location is tried, then a fresh high-accuracy fix. Failures
 * share one OnFailureListener that may open the system dialog for enabling location. The Espresso
 * idling counter is incremented once at the start and decremented in notifySuccess, in
 * notifyFailure, or just before that dialog is launched. LocationReceiver separately reports when
 * providers are switched on or off.
 */
package net.quamera.common.base.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.OnFailureListener
import net.quamera.customer.lib.connection.utils.EspressoIdlingResource

object LocationUtils {

    fun openLocationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }

    /**
     * The return inside apply leaves the whole function, because apply is inline. The result is
     * true if either the GPS or the network provider is on, and false when the service cannot be
     * obtained.
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = ContextCompat.getSystemService(context, LocationManager::class.java)
        locationManager?.apply {
            return isProviderEnabled(LocationManager.GPS_PROVIDER) || isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            )
        }
        return false
    }

    /**
     * showEnablePrompt controls both the runtime permission request and the settings resolution
     * dialog. resolutionRequestCode is handed to startResolutionForResult, so the caller's
     * activity result arrives with that code.
     */
    fun requestLocation(
        activity: Activity,
        showEnablePrompt: Boolean,
        showStandardDeclinedInfo: Boolean,
        resolutionRequestCode: Int,
        listener: OnLocationListener,
    ) {
        // Begin espresso idling resource...
        EspressoIdlingResource.increment()

        val locationManager = ContextCompat.getSystemService(activity, LocationManager::class.java)
        // Every early exit goes through notifyFailure so that the increment above is balanced by a
        // decrement.
        if (locationManager == null) {
            notifyFailure(
                listener,
                FailureReason.LOCATION_MANAGER_UNAVAILABLE
            )
            return
        }

        val isLocationProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        // When providers are off but prompting is allowed, execution continues. The later settings
        // check then fails with a resolvable exception, which shows the enable dialog.
        if (!isLocationProviderEnabled && !showEnablePrompt) {
            notifyFailure(listener, FailureReason.PROVIDERS_DISABLED)
            return
        }

        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS) {
            notifyFailure(listener, FailureReason.PLAY_SERVICES_UNAVAILABLE)
            return
        }

        // onGranted continues the flow. With showEnablePrompt false, the permission is not
        // requested, and the onDeclined path reports PERMISSION_DECLINED.
        PermissionUtils.checkPermissionAndRun(
            activity = activity,
            permissionGroup = PermissionGroup.LOCATION,
            onGranted = { checkLocationSettings(activity, showEnablePrompt, resolutionRequestCode, listener) },
            onDeclined = { notifyFailure(listener, FailureReason.PERMISSION_DECLINED) },
            showPermissionRequest = showEnablePrompt,
            showStandardDeclinedInfo = showStandardDeclinedInfo,
        )
    }

    /**
     * The request uses high accuracy and a 10000 ms interval. It only describes what the settings
     * client should verify; no location updates are subscribed. Callers must already hold the
     * location permission, which requestLocation ensures.
     */
    @SuppressLint("MissingPermission")
    @Throws(SecurityException::class)
    internal fun checkLocationSettings(
        activity: Activity,
        showEnablePrompt: Boolean,
        resolutionRequestCode: Int,
        listener: OnLocationListener,
    ) {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity.applicationContext)
        // The same listener handles failures of the settings check and of the current-location
        // task, so either one can lead to the resolution dialog.
        val onFailureListener = prepareOnFailureListener(activity, showEnablePrompt, resolutionRequestCode, listener)
        @Suppress("DEPRECATION")
        val locationRequest = LocationRequest.Builder(
            LocationRequest.PRIORITY_HIGH_ACCURACY,
            10000L,
        )
            .build()

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        val client = LocationServices.getSettingsClient(activity)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener {
            checkLastLocation(fusedLocationClient, listener, onFailureListener)
        }
        task.addOnFailureListener(onFailureListener)
    }

    /**
     * A cached last location is reported directly. A null result or a failed task falls back to
     * requesting a fresh fix.
     */
    @SuppressLint("MissingPermission")
    private fun checkLastLocation(
        locationClient: FusedLocationProviderClient,
        onLocationListener: OnLocationListener,
        onFailureListener: OnFailureListener,
    ) {
        val lastLocation = locationClient.lastLocation
        lastLocation.addOnSuccessListener { location: Location? ->
            if (location != null) {
                notifySuccess(onLocationListener, location)
            } else {
                checkCurrentLocation(locationClient, onFailureListener, onLocationListener)
            }
        }.addOnFailureListener {
            checkCurrentLocation(locationClient, onFailureListener, onLocationListener)
        }
    }

    @SuppressLint("MissingPermission")
    private fun checkCurrentLocation(
        locationClient: FusedLocationProviderClient,
        onFailureListener: OnFailureListener,
        onLocationListener: OnLocationListener,
    ) {
        // No cancellation token is passed, so this request cannot be cancelled from here. A null
        // location is reported as OTHER.
        val currentLocation = locationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, null)
        currentLocation.addOnSuccessListener { location: Location? ->
            if (location != null) {
                notifySuccess(onLocationListener, location)
            } else {
                notifyFailure(
                    onLocationListener,
                    FailureReason.OTHER
                )
            }
        }.addOnFailureListener(onFailureListener)
    }

    /**
     * On the resolution path the listener is not called. The counter is decremented before the
     * dialog is launched. If launching throws, the counter is incremented again, so the decrement
     * inside notifyFailure leaves it balanced.
     */
    private fun prepareOnFailureListener(
        activity: Activity,
        showEnablePrompt: Boolean,
        resolutionRequestCode: Int,
        listener: OnLocationListener,
    ): OnFailureListener {
        return OnFailureListener { exception: Exception ->
            if (exception is ResolvableApiException && showEnablePrompt) {
                EspressoIdlingResource.decrement()
                try {
                    exception.startResolutionForResult(activity, resolutionRequestCode)
                } catch (sendEx: Exception) {
                    EspressoIdlingResource.increment()
                    notifyFailure(
                        listener,
                        FailureReason.OTHER
                    )
                }
            } else {
                notifyFailure(
                    listener,
                    FailureReason.OTHER
                )
            }
        }
    }

    /**
     * The listener runs before the idling resource is released.
     */
    private fun notifySuccess(listener: OnLocationListener, location: Location) {
        listener.onLocationReady(location)

        // End espresso idling resource...
        EspressoIdlingResource.decrement()
    }

    internal fun notifyFailure(listener: OnLocationListener, reason: FailureReason) {
        listener.onLocationFailed(reason)

        // End espresso idling resource...
        EspressoIdlingResource.decrement()
    }

    interface OnLocationListener {
        fun onLocationReady(location: Location)
        fun onLocationFailed(reason: FailureReason)
    }

    /**
     * OTHER covers a failed settings check without a prompt, a null current location, and an error
     * while launching the resolution dialog.
     */
    enum class FailureReason {
        LOCATION_MANAGER_UNAVAILABLE,
        PROVIDERS_DISABLED,
        PERMISSION_DECLINED,
        PLAY_SERVICES_UNAVAILABLE,
        OTHER
    }

    /**
     * Location receiver to gather info about location settings whether it's enabled or not.
     */
    class LocationReceiver(val onLocationSettingsChanged: (isEnabled: Boolean) -> Unit) : BroadcastReceiver() {

        companion object {
            /**
             * This string is the value of LocationManager.PROVIDERS_CHANGED_ACTION.
             */
            private const val LOCATION_CHANGED_INTENT_ACTION = "android.location.PROVIDERS_CHANGED"

            /**
             * The getter builds a new IntentFilter on every access.
             */
            val intentFilter: IntentFilter
                get() = IntentFilter().apply {
                    addAction(LOCATION_CHANGED_INTENT_ACTION)
                }
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            // Other actions and a null context are ignored. The callback receives the combined
            // GPS-or-network state from isLocationEnabled, not which provider changed.
            if (intent?.action != LOCATION_CHANGED_INTENT_ACTION || context == null) return

            onLocationSettingsChanged(isLocationEnabled(context))
        }
    }
}
