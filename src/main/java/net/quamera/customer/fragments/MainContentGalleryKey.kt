/*
 * Maps a gallery's parameters to its key string, or an empty string when onDisplayedParams is
 * null.
 */
package net.quamera.customer.fragments

import net.quamera.customer.views.compose.HorizontalGalleryParams

private object MainContentGalleryKey : (HorizontalGalleryParams) -> String {

    override fun invoke(it: HorizontalGalleryParams): String = it.onDisplayedParams?.key ?: ""
}
