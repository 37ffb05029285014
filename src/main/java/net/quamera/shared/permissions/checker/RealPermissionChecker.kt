/*
 * Answers permission queries against the application context through checkSelfPermission,
 * comparing the result with PERMISSION_GRANTED.
 */
package net.quamera.shared.permissions.checker

import android.content.Context
import android.content.pm.PackageManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class RealPermissionChecker @Inject constructor(
    @ApplicationContext private val context: Context,
) : PermissionChecker {

    override fun isGranted(permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /**
     * An empty list yields false instead of the vacuous true of all, and the check stops at the
     * first permission that is not granted.
     */
    override fun areAllGranted(permissions: List<String>): Boolean =
        permissions.isNotEmpty() && permissions.all { isGranted(it) }
}
