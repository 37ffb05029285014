package net.quamera.customer.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A business's photos by kind, with the count of its portfolio photos.
 */
data class BusinessImages(
    @SerializedName("logo") val logo: List<BusinessImage>? = null,
    @SerializedName("cover") val cover: List<BusinessImage>? = null,
    @SerializedName("inspiration") val inspirations: List<BusinessImage>? = null,
    @SerializedName("biz_photo_count") val bizPhotoCount: Int = 0
) : Serializable
