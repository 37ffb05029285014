package com.talsano.surveys.utils

/**
 * Uploads and event sending need both the network and the app in the foreground.
 */
data class AppState(
    val isNetworkAvailable: Boolean,
    val isInForeground: Boolean,
) {
    fun allowsUpload(): Boolean = isNetworkAvailable && isInForeground
}
