/*
 * Holds the app's current version number and whether updating is forced.
 */
package net.quamera.shared.appupdate.api

data class AppUpdateConfig(
    val currentVersion: Int,
    val forceUpdate: Boolean,
)
