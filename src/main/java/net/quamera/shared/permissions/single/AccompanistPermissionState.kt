package net.quamera.shared.permissions.single

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus as AccompanistPermissionStatus

@OptIn(ExperimentalPermissionsApi::class)
internal class AccompanistPermissionState(
    private val state: com.google.accompanist.permissions.PermissionState,
) : PermissionState {

    override val permission: String = state.permission

    /**
     * Maps Accompanist's status onto the shared type each time it is read. A
     * denial carries its shouldShowRationale flag into Denied.
     */
    override val status: PermissionStatus get() = when (val status = state.status) {
        is AccompanistPermissionStatus.Granted -> PermissionStatus.Granted
        is AccompanistPermissionStatus.Denied -> PermissionStatus.Denied(status.shouldShowRationale)
    }

    override fun launchRequest() = state.launchPermissionRequest()
}
