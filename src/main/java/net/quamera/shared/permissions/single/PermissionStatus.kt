/*
 * Three outcomes for a permission; only Denied records whether a rationale should be shown.
 */
package net.quamera.shared.permissions.single

sealed interface PermissionStatus {
    data object Granted : PermissionStatus

    data class Denied(val shouldShowRationale: Boolean) : PermissionStatus

    data object NotNeeded : PermissionStatus
}
