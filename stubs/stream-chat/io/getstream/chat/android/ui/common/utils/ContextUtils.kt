// Stand-in for io.getstream:stream-chat-android-ui-common's context helpers (not served).
@file:JvmName("ContextUtilsKt")

package io.getstream.chat.android.ui.common.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

/** Whether the app's manifest asks for [permission]. */
fun Context.isPermissionDeclared(permission: String): Boolean =
    runCatching {
        packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty().contains(permission)
    }.getOrDefault(false)

/** Opens the app's page in the system settings. */
fun Context.openSystemSettings() {
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
