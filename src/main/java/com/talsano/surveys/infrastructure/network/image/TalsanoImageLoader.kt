package com.talsano.surveys.infrastructure.network.image

import android.widget.ImageView

/**
 * Loads a remote image into an ImageView.
 */
interface TalsanoImageLoader {
    /**
     * onLoaded runs on the main thread with true when the image is shown.
     */
    fun load(url: String, target: ImageView, onLoaded: ((Boolean) -> Unit)? = null)
}
