package net.quamera.shared.appupdate.api

/**
 * Request codes for different update types.
 */
data class AppUpdateRequestCodes(
    val immediate: Int,
    val flexible: Int,
    val installing: Int,
)
