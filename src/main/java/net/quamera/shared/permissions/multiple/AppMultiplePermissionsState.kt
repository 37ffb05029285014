/*
 * Library-independent contract for a group of permissions: per-permission states, a combined grant
 * flag, and a way to start the request.
 */
package net.quamera.shared.permissions.multiple

import net.quamera.shared.permissions.single.PermissionState

interface AppMultiplePermissionsState {
    val statuses: List<PermissionState>
    val allPermissionsGranted: Boolean
    fun launchRequest()
}
