/*
 * Presents a client photo listing through the generic RemoteImagesResponse shape, so code that
 * reads remote images can use these photos through images and imagesCount.
 */
package net.quamera.customer.lib.connection.response.cust.reviews

import com.google.gson.annotations.SerializedName

import net.quamera.customer.lib.connection.response.cust.RemoteImagesResponse
import net.quamera.customer.lib.data.cust.RemoteImage
import net.quamera.customer.lib.data.cust.review.ClientPhoto

data class ClientPhotosResponse(
        @SerializedName("photos")
        val photos: List<ClientPhoto>? = null,
        @SerializedName("photos_count")
        val photosCount: Int = 0
) : RemoteImagesResponse() {

    /**
     * Returning photos directly compiles because ClientPhoto is a RemoteImage and List is
     * covariant, so the same list is exposed without copying.
     */
    override val images: List<RemoteImage>?
        get() = photos

    /**
     * The count comes from photos_count, not from photos.size, so the two can differ.
     */
    override val imagesCount: Int
        get() = photosCount
}
