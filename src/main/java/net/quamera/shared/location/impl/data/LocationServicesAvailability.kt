package net.quamera.shared.location.impl.data

import kotlinx.coroutines.flow.Flow

/**
 * Seam that exposes the system-wide "location services enabled" signal as a stream.
 *
 * The Android implementation listens to [android.location.LocationManager.PROVIDERS_CHANGED_ACTION]
 * broadcasts.
 */
internal interface LocationServicesAvailability {
    /**
     * Stream of "location services enabled" values. Each new collector
     * receives the current state immediately via `onStart {}`, then subsequent
     * system toggles. Consecutive duplicates are suppressed via
     * `distinctUntilChanged()`.
     */
    fun observe(): Flow<Boolean>
}
