/*
 * Checker extensions that fold Android version rules into grant checks, so callers ask one
 * question per feature.
 */
package net.quamera.shared.permissions.checker

import android.Manifest
import android.os.Build

/**
 * Both entries are needed, since areAllGranted requires each one; holding only coarse therefore
 * counts as not granted.
 */
val locationPermissions = listOf(
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION,
)

fun PermissionChecker.areLocationPermissionsGranted() =
    areAllGranted(locationPermissions)

/**
 * Short-circuits to true on API 29 and above, matching the NotNeeded branch in
 * rememberWriteExternalStoragePermission.
 */
fun PermissionChecker.isWriteExternalStoragePermissionGranted(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * Always true before Android 13, where posting notifications needs no runtime permission.
 */
val PermissionChecker.isNotificationsPermissionGranted: Boolean
    get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            isGranted(Manifest.permission.POST_NOTIFICATIONS)
