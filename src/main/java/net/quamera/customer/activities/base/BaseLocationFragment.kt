/*
 * Same receiver pattern as the location activity, but for a fragment, with the receiver registered
 * on containerActivity. It is active between onStart and onStop, and each location provider change
 * calls viewModel.onLocationSettingsChanged.
 */
package net.quamera.customer.activities.base

import android.content.IntentFilter
import android.location.LocationManager
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.customer.mvvm.base.BaseLocationViewModel
import net.quamera.customer.receivers.LocationSettingsReceiver

abstract class BaseLocationFragment<T : BaseLocationViewModel<out BaseEntryDataObject>> : BaseComposeViewModelFragment<T>() {

    /**
     * One lazy instance is shared by register and unregister, which need the same object.
     */
    private val locationSettingsReceiver by lazy {
        LocationSettingsReceiver {
            viewModel.onLocationSettingsChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering on the container activity means unregistering must also go through
        // containerActivity, as onStop does.
        containerActivity.registerReceiver(
            /* receiver = */ locationSettingsReceiver,
            /* filter = */ IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )
    }

    override fun onStop() {
        super.onStop()
        // Errors are swallowed, including the IllegalArgumentException for a receiver that is not
        // registered.
        runCatching {
            containerActivity.unregisterReceiver(locationSettingsReceiver)
        }
    }
}
