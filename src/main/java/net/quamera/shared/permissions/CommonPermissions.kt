/*
 * Composable helpers that give screens a permission state. For write-external-storage, they return
 * a single state that is skipped entirely on Android 10 and later. For location, they return a
 * multiple-permission state over the shared coarse and fine list. Both pass the caller's result
 * callback through unchanged, and that callback does nothing by default.
 */
package net.quamera.shared.permissions

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.quamera.shared.permissions.checker.locationPermissions
import net.quamera.shared.permissions.multiple.AppMultiplePermissionsState
import net.quamera.shared.permissions.multiple.Permissions
import net.quamera.shared.permissions.multiple.rememberMultiplePermissionsState
import net.quamera.shared.permissions.single.PermissionState
import net.quamera.shared.permissions.single.rememberPermissionState

@Composable
fun rememberWriteExternalStoragePermission(
    onPermissionResult: (isGranted: Boolean, rationaleShouldBeShown: Boolean) -> Unit = { _, _ -> },
): PermissionState {
    // On API 29 (Q) and above, NotNeeded is returned and rememberPermissionState is never called,
    // so onPermissionResult is never invoked on those versions.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // No need to request this permission anymore
        PermissionState.NotNeeded
    } else {
        rememberPermissionState(
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE,
            onPermissionResult = onPermissionResult
        )
    }
}

@Composable
fun rememberLocationPermissions(
    onPermissionsResult: (Map<String, Boolean>, Boolean) -> Unit = { _, _ -> },
): AppMultiplePermissionsState {
    // Uses the same coarse-and-fine list that the checker extensions test, so requesting and
    // checking always cover the same two permissions.
    val locationPermissions = remember { locationPermissions }
    return rememberMultiplePermissionsState(
        permissions = Permissions(value = locationPermissions),
        onPermissionsResult = onPermissionsResult,
    )
}
