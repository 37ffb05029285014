/*
 * Returns a listings large gallery's onDisplayedKey unchanged and uses it as its display key.
 */
package net.quamera.customer.fragments

import net.quamera.customer.views.compose.explore.LargeGalleryParams

private object ListingsLargeGalleryKey : (LargeGalleryParams) -> String {

    override operator fun invoke(params: LargeGalleryParams): String = params.onDisplayedKey
}
