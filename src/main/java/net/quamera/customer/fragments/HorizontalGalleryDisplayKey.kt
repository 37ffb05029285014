/*
 * Maps horizontal gallery params to their display key, using an empty string when the on-displayed
 * params or key are null.
 */
package net.quamera.customer.fragments

import net.quamera.customer.views.compose.HorizontalGalleryParams

private object HorizontalGalleryDisplayKey : (HorizontalGalleryParams) -> String {

    override operator fun invoke(params: HorizontalGalleryParams): String =
        params.onDisplayedParams?.key.orEmpty()
}
