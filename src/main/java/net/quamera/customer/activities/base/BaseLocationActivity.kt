/*
 * Ties a location-settings receiver to the activity's visible lifecycle. It registers in onStart
 * and unregisters in onStop. Each PROVIDERS_CHANGED broadcast is forwarded to
 * viewModel.onLocationSettingsChanged.
 */
package net.quamera.customer.activities.base

import android.content.IntentFilter
import android.location.LocationManager
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.customer.mvvm.base.BaseLocationViewModel
import net.quamera.customer.receivers.LocationSettingsReceiver

abstract class BaseLocationActivity<T : BaseLocationViewModel<out BaseEntryDataObject>> : BaseComposeViewModelActivity<T>() {

    /**
     * Lazy keeps one receiver instance, so unregisterReceiver gets the same object that was
     * registered; viewModel is read only when a broadcast arrives.
     */
    private val locationSettingsReceiver by lazy {
        LocationSettingsReceiver {
            viewModel.onLocationSettingsChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        registerReceiver(
            /* receiver = */ locationSettingsReceiver,
            /* filter = */ IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )
    }

    override fun onStop() {
        super.onStop()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; runCatching swallows it.
        runCatching {
            unregisterReceiver(locationSettingsReceiver)
        }
    }
}
