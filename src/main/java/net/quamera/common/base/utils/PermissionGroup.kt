/*
 * Each constant lists the runtime permission strings that are checked and requested together as
 * one unit.
 */
package net.quamera.common.base.utils

import android.Manifest
import android.os.Build

enum class PermissionGroup(val permissions: Array<String>) {

    LOCATION(permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
    CAMERA(permissions = arrayOf(Manifest.permission.CAMERA)),
    STORAGE(permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)),
    CONTACTS(permissions = arrayOf(Manifest.permission.READ_CONTACTS)),
    /**
     * Below Android 12 (API 31) the array is empty, so PermissionUtils.isPermissionGranted reports
     * this group as granted without checking anything.
     */
    BLUETOOTH(permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN) else arrayOf()),
    PHONE(permissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)),
    /**
     * Below API 33 the array is empty in the same way, so notifications count as granted.
     */
    NOTIFICATIONS(permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.POST_NOTIFICATIONS) else arrayOf());

}
