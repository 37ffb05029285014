package net.quamera.shared.location.impl.data

import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import net.quamera.shared.activity.broadcasts

/**
 * Production [LocationServicesAvailability] backed by
 * [android.location.LocationManager.PROVIDERS_CHANGED_ACTION] via the existing
 * [broadcasts] extension.
 *
 * @param context Application context (injected via `@ApplicationContext`).
 */
internal class RealLocationServicesAvailability @Inject constructor(
    @ApplicationContext private val context: Context,
) : LocationServicesAvailability {

    override fun observe(): Flow<Boolean> {
        // The safe cast tolerates a missing service; isLocationEnabled() then reports false.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // The broadcast carries no state, so each one re-reads both providers. onStart supplies
        // the value before any broadcast arrives. Turning GPS off while network stays on gives
        // true twice, and distinctUntilChanged drops the repeat.
        return context.broadcasts(IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
            .map { locationManager.isLocationEnabled() }
            .onStart { emit(locationManager.isLocationEnabled()) }
            .distinctUntilChanged()
    }

    /**
     * A provider counts as "enabled" if either GPS or network positioning is on.
     * A missing [LocationManager] is reported as disabled.
     */
    private fun LocationManager?.isLocationEnabled(): Boolean = this
        ?.let { manager ->
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
        ?: false
}
