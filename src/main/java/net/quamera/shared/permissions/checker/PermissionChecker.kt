/*
 * Abstraction for asking whether runtime permissions are currently granted, one or several at a
 * time.
 */
package net.quamera.shared.permissions.checker

interface PermissionChecker {
    fun isGranted(permission: String): Boolean
    fun areAllGranted(permissions: List<String>): Boolean
}
