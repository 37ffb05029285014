/*
 * Wraps an image URL in dialog image parameters with a URL image source; the override narrows the
 * return type to the Image subtype.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.images.ImageSource

private object ImageUrlToDialogImageParams : (String) -> ConfirmDialogParams.ImageParams {
    override fun invoke(imageUrl: String): ConfirmDialogParams.ImageParams.Image =
        ConfirmDialogParams.ImageParams.Image(imageSource = ImageSource.Url(url = imageUrl))
}
