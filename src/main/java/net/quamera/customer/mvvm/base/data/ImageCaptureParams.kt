/*
 * Holds a crop mode, an optional extra capture configuration and a callback that receives a String
 * result.
 */
package net.quamera.customer.mvvm.base.data

import net.quamera.customer.data.ImageCropMode
import net.quamera.customer.utils.ImageCaptureUtils

data class ImageCaptureParams(
    val imageCropMode: ImageCropMode,
    val extraConfiguration: ImageCaptureUtils.ExtraConfiguration? = null,
    val callback: (String) -> Unit
)
