/*
 * Wraps an image URL string in the confirm dialog's image parameter, so it can be passed wherever
 * a (String) -> Image function is expected.
 */
package net.quamera.customer.mvvm.booking

import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.images.ImageSource

internal object ImageParamsFromUrl : (String) -> ConfirmDialogParams.ImageParams.Image {
    override fun invoke(imageUrl: String): ConfirmDialogParams.ImageParams.Image =
        ConfirmDialogParams.ImageParams.Image(ImageSource.Url(imageUrl))
}
