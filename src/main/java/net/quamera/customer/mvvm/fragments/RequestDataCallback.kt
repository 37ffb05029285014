package net.quamera.customer.mvvm.fragments

import net.quamera.customer.views.compose.HorizontalGalleryParams

/**
 * Callback requesting businesses with the given gallery header and gallery businesses.
 */
class RequestDataCallback(
    private val viewModel: ExploreViewModel
) : (String, List<HorizontalGalleryParams>) -> Unit {

    /**
     * Forwards the gallery header and businesses unchanged to requestBusinesses.
     */
    override fun invoke(headerText: String, galleryBusinesses: List<HorizontalGalleryParams>) {
        viewModel.requestBusinesses(
            galleryHeaderText = headerText,
            galleryBusinesses = galleryBusinesses
        )
    }
}
