/*
 * Adapts Accompanist's MultiplePermissionsState to the app's AppMultiplePermissionsState
 * interface. Grant checks and request launches are forwarded to the wrapped state.
 */
package net.quamera.shared.permissions.multiple

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import net.quamera.shared.permissions.single.AccompanistPermissionState
import net.quamera.shared.permissions.single.PermissionState

@OptIn(ExperimentalPermissionsApi::class)
internal class AccompanistMultiplePermissionsState(
    private val state: MultiplePermissionsState,
) : AppMultiplePermissionsState {

    /**
     * Built once at construction, with one AccompanistPermissionState per wrapped permission in
     * the same order; the list itself is never rebuilt.
     */
    override val statuses: List<PermissionState> =
        state.permissions.map(::AccompanistPermissionState)

    /**
     * A getter, so it reads the wrapped state's current value on every access instead of caching
     * it.
     */
    override val allPermissionsGranted: Boolean
        get() = state.allPermissionsGranted

    override fun launchRequest() {
        state.launchMultiplePermissionRequest()
    }
}
