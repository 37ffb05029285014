package net.quamera.customer.mvvm.fragments

import net.quamera.customer.views.compose.HorizontalGalleryParams

/**
 * Callback passing the loaded gallery data on to the businesses request.
 */
class RequestGalleryCallback(
    private val requestBusinessesCallback: (String, List<HorizontalGalleryParams>) -> Unit,
    private val galleryHeaderText: String,
    private val galleryBusinesses: List<HorizontalGalleryParams>
) : () -> Unit {

    /**
     * Sends the header and businesses captured at construction, so the businesses request starts
     * after the gallery loads.
     */
    override fun invoke() {
        requestBusinessesCallback(galleryHeaderText, galleryBusinesses)
    }
}
