/*
 * Robolectric shadows that make Play services and its fused location look present, with locations
 * served from the device's shadowed LocationManager. PlayServicesOnDevice answers the availability
 * check with success. FusedLocationOnDevice swaps the LocationServices factories for dynamic
 * proxies that answer hashCode and equals themselves and pass every other method name to an answer
 * for that client. The settings client answers only the settings check, and the location client
 * only the last and current location; any other method throws. Tests call at to turn location on
 * and simulate a GPS fix, which those answers then read.
 */
package net.quamera.customer.discovery

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import net.quamera.customer.AppRun
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Play services on the device (there are none under Robolectric): the library's availability check finds them. */
@Implements(GoogleApiAvailability::class)
class PlayServicesOnDevice {
    /**
     * Returns SUCCESS whatever the context, so code that checks availability first goes on to use
     * location.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/**
 * Play services' location behind the Location library's LocationServices, over the device's LocationManager: the
 * settings check passes while a provider is on, and the last and the current location are the device's last fix.
 */
@Implements(LocationServices::class)
class FusedLocationOnDevice {
    companion object {
        /**
         * A getter, so every use fetches the LocationManager from the current app.
         */
        private val device get() = AppRun.app.getSystemService(LocationManager::class.java)

        /** The device, its location on, finds itself at [latitude], [longitude]. */
        fun at(latitude: Double, longitude: Double) {
            // Location is switched on before the fix is simulated.
            shadowOf(device).setLocationEnabled(true)
            shadowOf(device).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude
                this.longitude = longitude
                // Stamped with the current time, so the fix carries a real time rather than zero.
                time = System.currentTimeMillis()
            })
        }

        @JvmStatic
        @Implementation
        fun getSettingsClient(activity: Activity): SettingsClient = client(SettingsClient::class.java) { name ->
            when (name) {
                "checkLocationSettings" -> {
                    // The check passes when either provider is on and the states report which ones
                    // are. With both off, it fails with SETTINGS_CHANGE_UNAVAILABLE.
                    val gps = device.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    val network = device.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    if (gps || network) Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS,
                        LocationSettingsStates(gps, network, false, true, true, false))))
                    else Tasks.forException(ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)))
                }
                else -> throw UnsupportedOperationException(name)
            }
        }

        /**
         * Both calls, whatever their arguments, resolve at once to the GPS provider's last known
         * location, which is null until a fix has been simulated.
         */
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client(FusedLocationProviderClient::class.java) { name ->
            when (name) {
                "getLastLocation", "getCurrentLocation" -> Tasks.forResult(device.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                else -> throw UnsupportedOperationException(name)
            }
        }

        /**
         * Only the method name picks the answer, so arguments are ignored and overloads share one
         * result. hashCode and equals are answered here from the proxy's identity so that the
         * proxies can be compared and hashed.
         */
        private fun <T> client(type: Class<T>, answer: (String) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                when (method.name) {
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args[0]
                    else -> answer(method.name)
                }
            })
    }
}
