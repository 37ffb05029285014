/*
 * Hands the key to the gallery's onDisplayed callback, and does nothing when the on-displayed
 * params or the callback are null.
 */
package net.quamera.customer.fragments

import net.quamera.customer.views.compose.HorizontalGalleryParams

private object HorizontalGalleryDisplayed : (HorizontalGalleryParams, String) -> Unit {

    override operator fun invoke(item: HorizontalGalleryParams, key: String) {
        item.onDisplayedParams?.onDisplayed?.invoke(key)
    }
}
