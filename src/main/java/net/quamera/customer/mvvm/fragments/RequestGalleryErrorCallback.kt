package net.quamera.customer.mvvm.fragments

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.views.compose.HorizontalGalleryParams

/**
 * Error callback of the gallery request.
 */
class RequestGalleryErrorCallback(
    private val requestBusinessesCallback: (String, List<HorizontalGalleryParams>) -> Unit,
) : (BaseResponse) -> Unit {
    /**
     * A failed gallery request still loads the businesses, using an empty header and no gallery.
     */
    override fun invoke(response: BaseResponse) {
        requestBusinessesCallback("", emptyList()) // request businesses with no gallery
    }
}
