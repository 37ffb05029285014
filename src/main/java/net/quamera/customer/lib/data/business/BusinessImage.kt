/*
 * Holds one business photo with its like and comment data, and exposes it as a RemoteImage through
 * id and url. The like count and liked flag are var, so they can change in place.
 */
package net.quamera.customer.lib.data.business

import com.google.gson.annotations.SerializedName

import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.cust.RemoteImage

/**
 * A photo of a business (logo, cover or portfolio image) with its likes and comments.
 */
data class BusinessImage(
    @SerializedName("image_id") val imageId: Int = 0,
    @SerializedName("image") val image: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("likes_count") var likesCount: Int = 0,
    @SerializedName("comments_count") val commentsCount: Int = 0,
    @SerializedName("liked") var isLiked: Boolean = false,
    @SerializedName("comments") val comments: List<MyWorkComment>? = null,
    @SerializedName("business") val business: Business? = null
) : RemoteImage {

    /**
     * The RemoteImage id is the image id, 0 when the JSON has none.
     */
    override val id: Int
        get() = imageId

    /**
     * A missing image gives an empty URL rather than null.
     */
    override val url: String
        get() = image.orEmpty()
}
