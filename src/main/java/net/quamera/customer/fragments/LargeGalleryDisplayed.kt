/*
 * Passes the key, unchanged, straight to the large gallery's onDisplayed callback with no null
 * check.
 */
package net.quamera.customer.fragments

import net.quamera.customer.views.compose.explore.LargeGalleryParams

private object LargeGalleryDisplayed : (LargeGalleryParams, String) -> Unit {

    override operator fun invoke(item: LargeGalleryParams, key: String) {
        item.onDisplayed.invoke(key)
    }
}
