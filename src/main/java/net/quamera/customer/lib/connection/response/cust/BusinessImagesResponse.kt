package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.customer.lib.data.business.BusinessImage
import net.quamera.customer.lib.data.cust.RemoteImage

/**
 * Lets business images be read through the shared RemoteImagesResponse members images and
 * imagesCount.
 */
data class BusinessImagesResponse(
    @SerializedName("images")
    val businessImages: List<BusinessImage>? = null,
    @SerializedName("images_count")
    override val imagesCount: Int = 0
) : RemoteImagesResponse() {

    /**
     * Returns the same list instance, so no new list is built per read.
     */
    override val images: List<RemoteImage>?
        get() = businessImages
}
