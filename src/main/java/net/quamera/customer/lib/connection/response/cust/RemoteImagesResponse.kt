/*
 * Abstract base for responses that expose images, where each subclass supplies an image count and
 * a nullable image list.
 */
package net.quamera.customer.lib.connection.response.cust

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.RemoteImage

/**
 * Response containing remote images.
 */
abstract class RemoteImagesResponse(
) : BaseResponse() {

    abstract val imagesCount: Int

    abstract val images: List<RemoteImage>?
}
