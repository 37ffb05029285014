/*
 * Wraps the view model's onDisplayedGalleriesChanged as a plain function value, passing each list
 * of displayed gallery keys through unchanged.
 */
package net.quamera.customer.fragments

import net.quamera.customer.mvvm.fragments.MyQuameraViewModel
import net.quamera.customer.views.compose.mybooksy.MyQuameraGalleryParams

internal class DisplayedGalleriesChangedAction(
    private val viewModel: MyQuameraViewModel,
) : (List<MyQuameraGalleryParams.DisplayKeyData>) -> Unit {

    override fun invoke(galleries: List<MyQuameraGalleryParams.DisplayKeyData>) {
        viewModel.onDisplayedGalleriesChanged(galleries)
    }
}
